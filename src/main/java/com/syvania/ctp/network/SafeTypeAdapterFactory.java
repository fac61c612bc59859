/*
 * Wraps every Gson adapter so that a JSON value which fails to parse becomes null, instead of
 * aborting the whole document. For a syntax error on a plain class, it becomes a fresh no-argument
 * instance instead. For each type it takes the next adapter after itself, reads the complete value
 * into a JsonElement tree, and lets that adapter parse the tree; writes pass straight through.
 */
package com.syvania.ctp.network;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class SafeTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // getDelegateAdapter skips this factory, so the wrapper never wraps itself.
        final TypeAdapter delegate = gson.getDelegateAdapter(this, type);

        @SuppressWarnings("unchecked")
        TypeAdapter<T> result = new TypeAdapter() {

            @Override
            public void write(JsonWriter out, Object value) throws IOException {
                try {
                    delegate.write(out, value);
                } catch (IOException e) {
                    // If the write fails, the error is passed on to the caller.
                    throw e;
                }
            }

            @Override
            public T read(JsonReader reader) throws IOException {
                // The whole value is taken from the reader first, so a value that fails, even part
                // way through, is dropped whole and the reader stays on the next one.
                JsonReader in = new JsonTreeReader(gson.getAdapter(JsonElement.class).read(reader));
                try {
                    Object object = delegate.read(in);
                    return (T) object;
                } catch (IOException e) {
                    // IOException and IllegalStateException, such as an object where a String was
                    // expected, yield null for that value only.
                    return null;
                } catch (IllegalStateException e) {
                    return null;
                } catch (JsonSyntaxException e) {
                    // Only a raw Class can be instantiated this way. A parameterized type such as
                    // List<X>, or a class without a usable no-argument constructor, gives null.
                    if (type.getType() instanceof Class) {
                        try {
                            return ((Class<T>) type.getType()).newInstance();
                        } catch (Exception e1) {
                            return null;
                        }
                    }
                    return null;
                }catch (NumberFormatException e){
                    return null;
                }
            }
        };
        return result;
    }
}
