/*
 * Wraps android.util.JsonReader so that callers never handle IOException. Each method catches it,
 * prints the stack trace and returns a fallback: false, null or zero. The value readers first
 * check through peek whether the next token is JSON null. If it is, they skip it and return the
 * same fallback, so a null field and a failed read look alike to the caller. The structural calls
 * return a boolean, so a parsing loop can stop on malformed input.
 */
package com.dq17.ballworld.score.ui.match.parser;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.StringReader;

public class JsonReaderWrapper {

    private JsonReader jsonReader;

    public JsonReaderWrapper(JsonReader jsonReader) {
        this.jsonReader = jsonReader;
    }

    public JsonReaderWrapper(String json) {
        jsonReader = new JsonReader( new StringReader(json) );
    }

    public JsonReaderWrapper(StringReader in) {
        jsonReader  = new JsonReader(in);
    }

    public void setLenient(boolean lenient){
        jsonReader.setLenient(lenient);
    }

    public boolean isLenient() {
        return jsonReader.isLenient();
    }

    /**
     * Returns true only when '[' was consumed. An IOException gives false, while an
     * IllegalStateException thrown by JsonReader for a wrong token is not caught and propagates.
     */
    public boolean beginArray(){
        boolean valid;
        try {
            jsonReader.beginArray();
            valid = true;
        } catch (IOException e) {
            e.printStackTrace();
            valid = false;
        }
        return valid;
    }

    public boolean endArray(){
        boolean valid;
        try {
            jsonReader.endArray();
            valid = true;
        } catch (IOException e) {
            e.printStackTrace();
            valid = false;
        }
        return valid;
    }

    public boolean beginObject(){
        boolean valid;
        try {
            jsonReader.beginObject();
            valid = true;
        } catch (IOException e) {
            e.printStackTrace();
            valid = false;
        }
        return valid;
    }

    public boolean endObject(){
        boolean valid;
        try {
            jsonReader.endObject();
            valid = true;
        } catch (IOException e) {
            e.printStackTrace();
            valid = false;
        }
        return valid;
    }


    /**
     * Returns false on IOException, so a loop such as while (hasNext()) ends on a broken stream
     * instead of throwing.
     */
    public boolean hasNext() {
        try {
            return jsonReader.hasNext();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns null on IOException. isNull compares JsonToken.NULL against this result, so a failed
     * peek counts as not null.
     */
    public JsonToken peek(){
        try {
            return jsonReader.peek();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null both when a JSON null token was skipped and when reading the name failed.
     */
    public String nextName() {
        if (isNull()){
            skipValue();
        }else {
            try {
                return jsonReader.nextName();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String nextString() {
        if (isNull()){
            skipValue();
        }else {
            try {
                return jsonReader.nextString();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * When the value is null, skipValue consumes it so the reader moves past it. For {"a":null},
     * after nextName, this returns false and the reader is positioned after the null.
     */
    public boolean nextBoolean() {
        if (isNull()){
            skipValue();
        }else {
            try {
                return jsonReader.nextBoolean();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void nextNull() {
        try {
            jsonReader.nextNull();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 for a null value or a read failure, so callers cannot tell these apart from a real
     * zero.
     */
    public double nextDouble() {
        if (isNull()){
            skipValue();
        }else {
            try {
                return jsonReader.nextDouble();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return 0D;
    }

    public long nextLong() {
        if (isNull()){
            skipValue();
        }else {
            try {
                return jsonReader.nextLong();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return 0L;
    }

    /**
     * JsonReader can throw NumberFormatException for non-integer text; only IOException is caught
     * here.
     */
    public int nextInt() {
        if (isNull()){
            skipValue();
        }else {
            try {
                return jsonReader.nextInt();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * IllegalStateException is also swallowed here, so closing never throws to the caller.
     */
    public void close() {
        try {
            jsonReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException ee){
            ee.printStackTrace();
        }

    }

    public boolean isNull() {
        return JsonToken.NULL.equals(peek());
    }

    /**
     * Consumes the next complete value, including any nested array or object; the value readers
     * rely on this to step over nulls.
     */
    public void skipValue() {
        try {
            jsonReader.skipValue();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
