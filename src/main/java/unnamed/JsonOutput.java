/*
 * Writes values as JSON through Android's JsonWriter, picking a form by runtime type. Scalars are
 * written directly, collections become arrays, and classes in objectEncoders become objects that
 * the encoder fills. Anything else goes through valueEncoders or the fallback. Encoders call back
 * into add for nested fields, so one writer and one set of tables serve the whole nested write;
 * finish must run to flush the output.
 */
package unnamed;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

public final class JsonOutput {
    public final JsonWriter writer;

    public final Map<Class, Functions> objectEncoders;

    public final Map<Class, Functions> valueEncoders;

    public final Functions fallbackEncoder;

    public final boolean ignoreNulls;

    public JsonOutput(Writer writer, Map<Class, Functions> objectEncoders, Map<Class, Functions> valueEncoders, Functions fallbackEncoder, boolean ignoreNulls) {
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNulls = ignoreNulls;
    }

    public JsonOutput add(Object value) throws IOException {
        if (value == null) {
            this.writer.nullValue();
        } else if (value instanceof Number) {
            this.writer.value((Number) value);
        } else if (value instanceof String) {
            this.writer.value((String) value);
        } else if (value instanceof Boolean) {
            this.writer.value((Boolean) value);
        } else if (value instanceof Collection) {
            this.writer.beginArray();
            for (Object element : (Collection) value) {
                add(element);
            }
            this.writer.endArray();
        } else if (this.objectEncoders.containsKey(value.getClass())) {
            this.writer.beginObject();
            this.objectEncoders.get(value.getClass()).encode(value, this);
            this.writer.endObject();
        } else {
            // For an unregistered class such as a plain Object, the fallback throws
            // EncodingFailure, and UploadTest expects such an upload to answer 400.
            this.valueEncoders.getOrDefault(value.getClass(), this.fallbackEncoder).encode(value, this);
        }
        return this;
    }

    public JsonOutput add(String name, Object value) throws IOException {
        // With ignoreNulls, a null field writes neither its name nor a value.
        if (value != null || !this.ignoreNulls) {
            this.writer.name(name);
            add(value);
        }
        return this;
    }

    public void finish() throws IOException {
        this.writer.flush();
    }
}
