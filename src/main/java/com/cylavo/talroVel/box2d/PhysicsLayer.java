package com.cylavo.talroVel.box2d;

import android.graphics.RectF;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.cylavo.talroVel.BaseGame;
import com.cylavo.talroVel.LayerType;
import com.cylavo.talroVel.Element;

import java.util.LinkedList;

import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

public class PhysicsLayer extends Element {

    /**
     * RectF takes left, top, right, bottom, so this covers -1000 to 2000 on both axes.
     */
    private RectF bounds = new RectF(-1000, -1000, 2000, 2000 );

    protected LinkedList sprites = new LinkedList();

    private float timeScale = 0.6f;
    private PhysicsWorld world;

    /**
     * Layer constructor.
     *
     * @param pView       A reference to the parent View object.
     * @param layerPos    The type of the Layer.
     * @param layerX      The Layer's x position in pixels.
     * @param layerY      The Layer's y position in pixels.
     * @param layerWidth  The Layer's width in pixels.
     * @param layerHeight The Layer's height in pixels.
     */
    public PhysicsLayer(BaseGame pView, LayerType layerPos, int layerX, int layerY, int layerWidth, int layerHeight) {
        super(pView, layerPos, layerX, layerY, layerWidth, layerHeight);
        // Fixed 30 steps per second with 9.8 gravity pointing down the screen's y axis, no
        // sleeping bodies, 3 velocity and 2 position iterations.
        world = new FixedStepPhysicsWorld(30,new Vector2(0, 9.8f),false,3,2);
    }

    /**
     * Size and offset are given in pixels and divided by 32; a radius of 16 is 0.5 metres.
     */
    public static Shape createCircleShape( float r, float px, float py ){
        CircleShape cs = new CircleShape();

        // Set circle size
        cs.setRadius( r / 32f );

        // Set circle position
        cs.setPosition( new Vector2( px / 32f, py / 32f ) );
        return cs;
    }

    /**
     * Half-extents and centre are in pixels, but angle a goes in unchanged, so it must be radians.
     */
    public static Shape createBoxShape( float hx, float hy, float cx, float cy, float a ) {
        PolygonShape ps = new PolygonShape();

        // Set box size
        ps.setAsBox( hx / 32f, hy / 32f, new Vector2(cx / 32f, cy / 32f), a );

        return ps;
    }

    public void addSprite( PhysicsSprite sprite ) {
        sprites.add( sprite );
    }

    public void removeSprite( PhysicsSprite sprite ) {
        sprites.remove( sprite );
    }

    public void calc() {
        // Update physics, frame time scaled to seconds
        world.onUpdate( mGame.getFrameTime() * timeScale/1000.0f );
        super.calc();
    }

    public boolean containsPoint( float px, float py ) {
        return bounds.contains( px, py );
    }

    public PhysicsWorld getWorld(){
        return world;
    }

    /**
     * Returns the same world as getWorld.
     */
    public PhysicsWorld getPhysicsWorld(){
        return world;
    }
}
