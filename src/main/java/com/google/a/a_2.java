/*
 * Fills a byte array from a message, and gives builders helpers that read from streams and copy
 * iterables into collections. av() allocates k() bytes, lets a(e) write into the e that wraps the
 * array, and turns any IOException into a RuntimeException. aw() hands b_2 a p around this
 * message. In the nested a_3, both shown read overloads end in b(d, f): a(d) supplies f.a(), and
 * a(InputStream) first wraps the stream in a d.
 */
package com.google.a;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

public abstract class a_2 implements l {
    public byte[] av() {
        try {
            byte[] result = new byte[k()];
            e output = e.a(result);
            a(output);
            output.b();
            return result;
        } catch (IOException e) {
            throw new RuntimeException(
                "Serializing to a byte array threw an IOException " +
                "(should never happen).", e);
        }
    }

    p aw() {
        return new p(this);
    }

    @SuppressWarnings("unchecked")
    public static abstract class a_3<BuilderType extends a_3>
        implements l.a_2 {
        public abstract BuilderType i();

        @Override
        public Object clone() throws CloneNotSupportedException {
            return i();
        }

        public abstract BuilderType b(
            d input,
            f registry) throws IOException;

        public BuilderType a(d input) throws IOException {
            return b(input, f.a());
        }

        public BuilderType a(InputStream input) throws IOException {
            d codedInput = d.a(input);
            a(codedInput);
            // codedInput.a(0) runs only after the whole read; b_2 makes the same call and ties an
            // i it throws to the built message.
            codedInput.a(0);
            return (BuilderType) this;
        }

        /**
         * Construct a wrapper for the message.
         */
        protected static p a(l message) {
            return new p(message);
        }

        /**
         * Every element is checked for null before anything is added, so a null throws
         * NullPointerException with list still unchanged. A Collection source is copied with a
         * single addAll; any other iterable is added element by element.
         */
        protected static <T> void a(final Iterable<T> values,
                                    final Collection<? super T> list) {
            // For a j, the list it returns is checked for null elements
            if (values instanceof j) {
                a(((j) values).a());
            } else {
                a(values);
            }

            if (values instanceof Collection) {
                Collection<T> collection = (Collection<T>) values;
                list.addAll(collection);
            } else {
                for (final T value : values) {
                    list.add(value);
                }
            }
        }

        private static void a(final Iterable<?> values) {
            for (final Object value : values) {
                if (value == null) {
                    throw new NullPointerException();
                }
            }
        }
    }
}
