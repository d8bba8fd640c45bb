/*
 * Scales every registered item by the given width and height factors; each item in the list must
 * implement Scalable.
 */
package talroVel.module.promote;

import java.io.Serializable;
import java.util.LinkedList;

public class ConstantsPosition  implements Serializable {
	
	private static final long serialVersionUID = -1048347970449715447L;
	
	static LinkedList list = new LinkedList();
	
	public static void init(final float wScale, final float hScale) {	
		for(final Object item: list) {
			((Scalable)item).scale(wScale, hScale);
		}
	}
}
