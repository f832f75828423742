/*
 * Small working replacement of the QingTing SDK (not served by any registry): base type of its entities.
 */
package fm.qingting.qtsdk.entity;

/**
 * Common supertype of Category and Channel.
 */
public abstract class QTEntity {
}
