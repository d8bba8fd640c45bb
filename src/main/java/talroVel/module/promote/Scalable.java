/*
 * Resizes a value by separate horizontal and vertical factors.
 */
package talroVel.module.promote;

interface Scalable {
	
	public void scale(float rateX, float rateY);
}
