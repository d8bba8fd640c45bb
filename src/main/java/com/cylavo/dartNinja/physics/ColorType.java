/*
 * Ball colour enum keyed by a lowercase name, with helpers to parse a name and to pick a colour at
 * random.
 */
package com.cylavo.dartNinja.physics;

import com.cylavo.talroVel.RandomUtil;

public enum ColorType
{
	BLACK("black"),
    BLUE("blue"),
    GREEN("green"),
    RED("red");

    private String mString;

    ColorType(String s)
    {
        mString = s;
    }

    public static ColorType fromString(String string)
    {
        for (ColorType t : ColorType.values())
        {
            if (t.toString().equals(string))
                return t;
        }

        // An unknown or differently cased name gives null.
        return null;
    }

    @Override
    public String toString()
    {
        return mString;
    }

    public static ColorType getColorRandom()
    {
    	// nextInt(3) + 1 gives an index from 1 to 3, so BLACK at index 0 is never picked.
    	int i = RandomUtil.getRandom().nextInt(ColorType.values().length - 1) + 1;
    	return ColorType.values()[i];
    }
    
    public static ColorType getRedBlueRandom()
    {
    	if(RandomUtil.hasChance(0.5f))
    		return BLUE;
    	else
    		return RED;
    }
}
