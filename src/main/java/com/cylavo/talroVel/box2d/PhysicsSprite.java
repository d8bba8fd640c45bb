/*
 * Ties a Box2D body in a PhysicsLayer's world to an Actor, converting at 32 pixels per meter and
 * between degrees and radians. Each constructor creates the body and registers the sprite with the
 * layer, and fixtures are attached afterwards. Each calc copies the body's pose into pixel fields
 * and updates a sleeping flag, and destroy removes both the body and the registration.
 */
package com.cylavo.talroVel.box2d;

import android.graphics.Canvas;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.cylavo.talroVel.Actor;
import com.cylavo.talroVel.BaseGame;
import com.cylavo.talroVel.LayerType;

public class PhysicsSprite extends Actor {

    static public int screenHeight = 0;
    static public int screenWidth = 0;

    // A sprite counts as sleeping once its velocity has stayed below sleepVelocity
    // for sleepFrames consecutive frames.
    protected static int sleepFrames = 20;
    protected static float sleepVelocity = 0.008f;

    protected PhysicsLayer world;

    // Physics body
    protected Body body;

    // Current state
    protected float positionX;
    protected float positionY;
    protected float angle;
    private boolean sleeping = false;
    private int stillFrames = 0;



    /**
     * Always creates a dynamic body; use the BodyDef overload for static or kinematic bodies.
     */
    public PhysicsSprite(BaseGame game, PhysicsLayer pWorld, LayerType frame){
        super(game,pWorld,frame);
        world = pWorld;

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        body = world.getWorld().createBody(bodyDef);

        // Add to sprite list
        world.addSprite(this);
    }

    public PhysicsSprite(BaseGame game, PhysicsLayer pWorld,LayerType frame, BodyDef bodyDef){
        super(game,pWorld,frame);
        world = pWorld;

        body = world.getWorld().createBody(bodyDef);

        // Add to sprite list
        world.addSprite(this);
    }

    public void setPose( float px, float py, float a ){
        positionX = px;
        positionY = py;
        angle = a;
        // For example, px=64, py=32, a=90 gives a body position of (2,1) meters and an angle of
        // about 1.5708 radians.
        body.setTransform( new Vector2( px / 32f, py / 32f ), a*3.14159f/180 );
    }

    public void attachFixture( FixtureDef fixDef ) {
        // The pose is saved in pixel fields because the body is moved to the origin for fixture
        // creation and setPose restores it afterwards.
        positionX = body.getPosition().x*32;
        positionY = body.getPosition().y*32;
        angle = body.getAngle()*180/3.1415927f;
        body.setTransform( new Vector2(0,0), 0 );

        // Create fixture from definition (also creates mass)
        body.createFixture(fixDef);
        // The shape is disposed once the fixture exists, so a FixtureDef's shape cannot be reused
        // for another attach.
        fixDef.shape.dispose();

        // Reset pose
        setPose( positionX, positionY, angle );
    }

    public void attachCircle( FixtureDef fixDef, float radius ) {
        fixDef.shape = PhysicsLayer.createCircleShape( radius, 0, 0 );
        attachFixture( fixDef );
    }

    public void attachBox( FixtureDef fixDef, float hx, float hy, float cx, float cy, float a ) {
        fixDef.shape = PhysicsLayer.createBoxShape( hx, hy, cx, cy, a );
        attachFixture( fixDef );
    }

    public void calc() {

        positionX = body.getPosition().x*32;
        positionY = body.getPosition().y*32;
        angle = body.getAngle()*180/3.1415927f;

        // Sleep
        if( isAtRest() ) {

            // Count still frames
            stillFrames++;
            // Capping stillFrames at sleepFrames keeps the counter from growing without limit, and
            // any motion resets it to zero.
            if( stillFrames >= sleepFrames ) {

                // Sleep sprite!
                stillFrames = sleepFrames;
                sleeping = true;
            }

        } else {

            // Wake sprite!
            sleeping = false;
            stillFrames = 0;
        }
    }

    public void destroy() {
        world.getPhysicsWorld().destroyBody( body );
        world.removeSprite(this);
    }

    public void draw(Canvas pCanvas ) {
    }

    /**
     * With the default sleepVelocity of 0.008, both linear components must stay strictly within
     * ±0.008 and the angular velocity within ±0.008/180.
     */
    protected boolean isAtRest() {
        return ( body.getLinearVelocity().x < sleepVelocity &&
                body.getLinearVelocity().x > -sleepVelocity &&
                body.getLinearVelocity().y < sleepVelocity &&
                body.getLinearVelocity().y > -sleepVelocity &&
                body.getAngularVelocity() < sleepVelocity/180 &&
                body.getAngularVelocity() > -sleepVelocity/180 );
    }

    public boolean isValid() {
        // The layer's bounds span -1000 to 2000 pixels on each axis, so a sprite whose position
        // passes 2000 pixels reports itself invalid.
        return world.containsPoint( positionX, positionY );
    }
}
