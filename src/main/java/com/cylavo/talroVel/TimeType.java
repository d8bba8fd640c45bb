/*
 * Layer key type with a single constant, TIME_COUNT.
 */
package com.cylavo.talroVel;

enum TimeType implements LayerType {
	TIME_COUNT,
}
