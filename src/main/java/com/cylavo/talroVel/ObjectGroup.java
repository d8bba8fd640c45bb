/*
 * Holds child GameObjects in a list kept sorted by ordinal, and passes calc, feedback, draw and
 * destroy to each child in that order. The add method queues new children in a pending list under
 * a lock, and they join the live list only when adds runs, so other threads can add while the
 * frame loop iterates. Children that are invalid after calc are destroyed and dropped.
 */
package com.cylavo.talroVel;

import android.graphics.Canvas;

import java.util.LinkedList;
import java.util.ListIterator;

public class ObjectGroup implements GameObject{

    /**
     * Live children in ascending ordinal order; children with equal ordinals keep insertion order,
     * because each insert goes before the first strictly greater element.
     */
    private LinkedList mList = new LinkedList();
    private LinkedList mAddList = new LinkedList();

    private Object mLock = new Object();

    private LayerType type;

    private boolean isValid = true;

    public ObjectGroup(LayerType pFrame){
        type = pFrame;
    }

    public void draw(Canvas pCanvas) {
        ListIterator iterator = mList.listIterator();
        while (iterator.hasNext()) {
            ((GameObject) iterator.next()).draw(pCanvas);
        }
    }

    /**
     * Inserts before the first queued object with a greater ordinal; for example, queued ordinals
     * 1,3 with a new 2 give 1,2,3, and a new 3 goes after the existing 3.
     */
    public void add(GameObject pSprite) {
        synchronized (mLock) {
            ListIterator iterator = mAddList.listIterator();
            while (iterator.hasNext()) {
                if (((GameObject) iterator.next()).ordinal() > pSprite.ordinal()) {
                    iterator.previous();
                    iterator.add(pSprite);
                    return;
                }
            }
            iterator.add(pSprite);
            return ;
        }
    }

    /**
     * draw, calc and feedback iterate mList without the lock, so this merge must not overlap them;
     * afterward, child groups are flushed recursively so nested groups merge their own pending
     * children.
     */
    public void adds(){
        synchronized(mLock){
            ListIterator iterator;
            GameObject neInsert = null;

            for (GameObject s : (LinkedList<GameObject>) mAddList) {
                iterator = mList.listIterator();
                neInsert = s;

                while (iterator.hasNext()) {
                    if (((GameObject) iterator.next()).ordinal() > s.ordinal()) {
                        iterator.previous();
                        iterator.add(s);
                        neInsert = null;
                        break;
                    }
                }
                if(neInsert!=null){
                    iterator.add(neInsert);
                }
            }
            mAddList.clear();
        }
        for (Object o : mList) {
            if (o instanceof ObjectGroup) ((ObjectGroup) o).adds();
        }
    }

    /**
     * 主控件计算
     */
    public void calc() {
        ListIterator iterator = mList.listIterator();
        GameObject obj;
        while (iterator.hasNext()) {
            obj = (GameObject) iterator.next();
            obj.calc();
            // Removing through the iterator keeps the iteration valid, and the child's destroy is
            // called before it leaves the list.
            if(!obj.isValid()){
                obj.destroy();
                iterator.remove();
            }
        }
    }

    public void feedback() {
        ListIterator iterator = mList.listIterator();
        while (iterator.hasNext()) {
            ((GameObject) iterator.next()).feedback();
        }
    }

    public LayerType getType() {
        return type;
    }

    public void setValid(boolean valid) {
        this.isValid = valid;
    }

    public boolean isValid() {
        return isValid;
    }

    public final LinkedList getList(){
        return mList;
    }

    public final LinkedList getList(LayerType pLayerType){
        LinkedList inList = new LinkedList();
        for (Object o : mList) {
            GameObject s = (GameObject) o;
            if (s.ordinal() == pLayerType.ordinal())
                inList.addLast(s);
        }
        return inList;
    }

    public void destroy(){
        for (Object aMList : mList) {
            GameObject s = (GameObject) aMList;
            s.destroy();
        }
    }

    public int ordinal(){
        return type.ordinal();
    }
}
