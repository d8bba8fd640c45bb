/*
 * Reads and writes a single Java-serialized object at a file path using ObjectInputStream and
 * ObjectOutputStream. Failures are printed and swallowed rather than thrown, so callers see only
 * null from loadObject or a file that was not written from saveObject. Both methods are static and
 * keep no state.
 */
package com.cylavo.talroVel;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;

public class ObjectFileStore {

    /**
     * Returns null when the file is missing, the stream header is bad or deserialization fails, so
     * the caller must check for null before casting the result.
     */
    public static Object loadObject(String pFilePathAndName){
        FileInputStream fin = null;
        Object ret = null;
        try{
            fin = new FileInputStream(pFilePathAndName);
        } catch (FileNotFoundException e){
            fin = null;
            e.printStackTrace();
        }
        if(fin!=null){
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(fin);
            } catch (StreamCorruptedException e) {
                ois = null;
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                ois = null;
                e.printStackTrace();
                return null;
            }
            // A failed read still closes the stream
            try {
                ret = ois.readObject();
            } catch (OptionalDataException e) {
                ret = null;
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                ret = null;
                e.printStackTrace();
            } catch (IOException e) {
                ret = null;
                e.printStackTrace();
            }
            // Closing the object stream also closes the underlying file stream fin.
            try {
                ois.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Overwrites any existing file at the path; pObject and everything it references must be
     * Serializable, or the write fails and the error is only logged.
     */
    public static void saveObject(String pFilePathAndName, Object pObject){
        FileOutputStream os = null;
        try{
            os= new FileOutputStream(pFilePathAndName);
        } catch (FileNotFoundException e){
            os = null;
            e.printStackTrace();
        }
        if(os!=null){
            ObjectOutputStream oos = null;
            try {
                oos = new ObjectOutputStream(os);
                oos.writeObject(pObject);
                oos.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // closed even when the write fails
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
