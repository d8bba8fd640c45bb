/*
 * Selects whether an ElfCounter wraps to zero or runs back down.
 */
package talroVel.module.promote;

/** 模式定义 */
public enum Mode {
	Loop, ReLoop
}
