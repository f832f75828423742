/*
 * Holds one process-wide, optional factory for SimpleExoPlayer instances, null until assigned.
 */
package fm.qingting.qtsdk.player

import com.google.android.exoplayer2.SimpleExoPlayer

object PlayerSettings{
     var playerProvider:(()->SimpleExoPlayer)? = null
}
