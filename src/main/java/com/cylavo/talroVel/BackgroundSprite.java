package com.cylavo.talroVel;

public final class BackgroundSprite extends Element {

    /**
     * Background constructor.
     *
     * @param pView A reference to the parent View object.
     */
    public BackgroundSprite( BaseGame pView ) {
        // Spans the whole view from the origin, so it must be built after the view size is known.
        super(pView,ElfType.BACKGROUND,0,0,pView.viewWidth,pView.viewHeight);
    }

    /**
     * Always valid, so a group never removes it.
     */
    public boolean isValid(){
        return  true;
    }

}
