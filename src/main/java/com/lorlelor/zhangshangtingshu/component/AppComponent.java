package com.lorlelor.zhangshangtingshu.component;

/**
 * The app-wide component that the base screens hand to setupActivityComponent, and on which
 * BookComponent depends. The presenters need nothing from it, so it provides nothing.
 */
public interface AppComponent {
}
