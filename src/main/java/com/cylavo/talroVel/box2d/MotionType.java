/*
 * Maps the three Box2D body types to lowercase names, so a name string can be turned into the
 * BodyType it stands for.
 */
package com.cylavo.talroVel.box2d;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

public enum MotionType {

    Static("static", BodyType.StaticBody),

    Dynamic("dynamic", BodyType.DynamicBody),

    Kinematic("kinematic", BodyType.KinematicBody);


    private final String mString;

    private final BodyType mBodyType;


    MotionType(final String pString, final BodyType pBodyType) {
        this.mString = pString;
        this.mBodyType = pBodyType;
    }

    public BodyType toBodyType() {
        return this.mBodyType;
    }

    @Override
    public String toString() {
        return this.mString;
    }

    /**
     * Matches the lowercase name exactly and case-sensitively; for example, "Dynamic" returns null
     * while "dynamic" returns Dynamic.
     */
    public static MotionType fromString(final String pString) {
        for(final MotionType motionType : MotionType.values()) {
            if(motionType.toString().equals(pString)) {
                return motionType;
            }
        }
        return null;
    }

}
