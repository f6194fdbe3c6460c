/*
 * Keeps one list of entries and scans it in order for a match by class assignability, so the first
 * matching entry wins and registration order sets priority. Each lookup casts entries to the kind
 * it reads, transcoder or encoder, so a list must hold only that kind. All lookups synchronize on
 * the registry.
 */
package app.transcode;

import encoders.EncoderEntry;

import java.util.ArrayList;
import java.util.Iterator;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class ClassRegistry {

    /**
     * Public and mutable; since lookups lock the registry, changes to the list should hold the
     * same lock.
     */
    public final ArrayList entries;

    public ClassRegistry(int kind) {
        // Every kind starts out with its own empty entry list.
        switch (kind) {
            case 1:
                entries = new ArrayList();
                return;
            case 2:
                entries = new ArrayList();
                return;
            case 3:
                entries = new ArrayList();
                return;
            default:
                entries = new ArrayList();
                return;
        }
    }

    /**
     * If the data class already is the wanted type, the identity transcoder is returned without a
     * search; otherwise the first entry accepting the data class and producing a fitting type; no
     * match throws IllegalArgumentException.
     */
    public synchronized ResourceTranscoder findTranscoder(Class dataClass, Class resourceClass) {
        if (resourceClass.isAssignableFrom(dataClass)) {
            return BytesTranscoder.IDENTITY;
        }
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            TranscoderEntry entry = (TranscoderEntry) it.next();
            if (entry.fromClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.toClass)) {
                return entry.transcoder;
            }
        }
        throw new IllegalArgumentException("No transcoder registered to transcode from " + dataClass + " to " + resourceClass);
    }

    /**
     * Returns the first encoder whose class equals or is a supertype of dataClass, or null when
     * none does, unlike findTranscoder, which throws.
     */
    public synchronized ResourceEncoder findEncoder(Class dataClass) {
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            EncoderEntry entry = (EncoderEntry) entries.get(i);
            if (entry.dataClass.isAssignableFrom(dataClass)) {
                return entry.encoder;
            }
        }
        return null;
    }

    /**
     * An empty result means no transcoder applies; when dataClass already fits, only resourceClass
     * is listed.
     */
    public synchronized ArrayList getTranscodeTypes(Class dataClass, Class resourceClass) {
        ArrayList result = new ArrayList();
        if (resourceClass.isAssignableFrom(dataClass)) {
            result.add(resourceClass);
            return result;
        }
        for (TranscoderEntry entry : (ArrayList<TranscoderEntry>) this.entries) {
            // The contains check keeps each target class once when several entries share it.
            if (entry.fromClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.toClass) && !result.contains(entry.toClass)) {
                result.add(entry.toClass);
            }
        }
        return result;
    }
}
