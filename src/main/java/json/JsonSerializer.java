/*
 * Builds JSON serializers from two class-keyed encoder registries, TypeEncoders for structured
 * values and ValueEncoders for single values, plus a fallback encoder and a pretty-print flag.
 * Each Serializer it creates makes a fresh ObjectEncoder per call from those registries and
 * settings, encodes the root object, then calls finish. String, Boolean and Date start with
 * built-in value encoders.
 */
package json;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import encoding.EncoderContext;
import encoding.EncodingException;
import encoding.Serializer;
import encoding.TypeEncoder;
import encoding.ValueContext;
import encoding.ValueEncoder;
import events3.Configurator;
import events3.Subscribable;

public final class JsonSerializer implements Subscribable<JsonSerializer> {
    /**
     * The starting fallback always throws, naming the canonical class, e.g. Couldn't find encoder
     * for type java.util.UUID.
     */
    public static final TypeEncoder<Object> defaultEncoder = new TypeEncoder<Object>() {
        public void encode(final Object o, final EncoderContext context) throws IOException {
            throw new EncodingException("Couldn't find encoder for type " + o.getClass().getCanonicalName());
        }
    };
    public static final ValueEncoder<String> stringEncoder = new ValueEncoder<String>() {
        public void encode(final String s, final ValueContext context) throws IOException {
            context.addString(s);
        }
    };
    public static final ValueEncoder<Boolean> booleanEncoder = new ValueEncoder<Boolean>() {
        public void encode(final Boolean b, final ValueContext context) throws IOException {
            context.addBoolean(b);
        }
    };
    public static final DateEncoder dateEncoder = new DateEncoder();
    public final Map<Class<?>, TypeEncoder<?>> encoders;
    /**
     * Value encoders write one scalar through ValueContext, such as addString or addBoolean, while
     * TypeEncoders receive a full EncoderContext.
     */
    public final Map<Class<?>, ValueEncoder<?>> simpleEncoders;
    public TypeEncoder<Object> objectEncoder;
    public boolean prettyPrint;
    
    public JsonSerializer() {
        this.encoders = new HashMap<Class<?>, TypeEncoder<?>>();
        this.simpleEncoders = new HashMap<Class<?>, ValueEncoder<?>>();
        this.objectEncoder = JsonSerializer.defaultEncoder;
        this.prettyPrint = false;
        // Registered through registerSimpleEncoder, so these three start only in simpleEncoders;
        // calling subscribe for one of them moves it to encoders.
        this.registerSimpleEncoder(String.class, JsonSerializer.stringEncoder);
        this.registerSimpleEncoder(Boolean.class, JsonSerializer.booleanEncoder);
        this.registerSimpleEncoder(Date.class, JsonSerializer.dateEncoder);
    }
    
    public Serializer createSerializer() {
        return new Serializer() {
            @Override
            public void serialize(final Object o, final Writer out) throws IOException {
                // Fields are read when serialize runs, not when createSerializer did, so a later
                // setPrettyPrint or objectEncoder change applies to serializers already created.
                final ObjectEncoder objectEncoder = new ObjectEncoder(out, JsonSerializer.this.encoders, JsonSerializer.this.simpleEncoders, JsonSerializer.this.objectEncoder, JsonSerializer.this.prettyPrint);
                // finish runs only after the root is encoded, and is skipped if encode throws.
                objectEncoder.encode(o, false);
                objectEncoder.finish();
            }
            
            @Override
            public String serializeToString(final Object o) {
                final StringWriter out = new StringWriter();
                try {
                    this.serialize(o, out);
                }
                catch (IOException ex) {
                    // IOException, including any thrown by an encoder, is rethrown unchecked so
                    // this method declares none.
                    throw new RuntimeException(ex);
                }
                return out.toString();
            }
        };
    }
    
    /**
     * Passes this instance to the configurator and returns it, so setup calls can be chained.
     */
    public JsonSerializer configure(final Configurator configurator) {
        configurator.configure(this);
        return this;
    }
    
    public JsonSerializer setPrettyPrint(final boolean prettyPrint) {
        this.prettyPrint = prettyPrint;
        return this;
    }
    
    // A type is kept in only one of the two encoder maps.
    @Override
    public <T> JsonSerializer subscribe(final Class<T> clazz, final TypeEncoder<? super T> encoder) {
        this.encoders.put(clazz, encoder);
        this.simpleEncoders.remove(clazz);
        return this;
    }
    
    public <T> JsonSerializer registerSimpleEncoder(final Class<T> clazz, final ValueEncoder<? super T> encoder) {
        this.simpleEncoders.put(clazz, encoder);
        this.encoders.remove(clazz);
        return this;
    }
    
    public static final class DateEncoder implements ValueEncoder<Date>
    {
        /**
         * SimpleDateFormat is not thread-safe and this instance is shared, so encode locks on it
         * while formatting.
         */
        public static final DateFormat ISO_FORMAT;
        
        @Override
        public void encode(final Date date, final ValueContext context) throws IOException {
            final String formatted;
            synchronized (DateEncoder.ISO_FORMAT) {
                formatted = DateEncoder.ISO_FORMAT.format(date);
            }
            context.addString(formatted);
        }
        
        static {
            // The pattern writes a literal Z, and the UTC zone is set below: epoch 0 formats as
            // 1970-01-01T00:00:00.000Z. Without setTimeZone the fields would follow the default
            // zone yet still end in Z.
            ISO_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            JsonSerializer.DateEncoder.ISO_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        
        public DateEncoder() {
        }
    }
}
