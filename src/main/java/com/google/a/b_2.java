/*
 * Builds a MessageType from an InputStream and rejects results for which j() is false.
 * a(InputStream) uses the registry cached once in a. b(InputStream, f) runs a(InputStream, f),
 * which reads through a d wrapper and then calls codedInput.a(0). It passes the result to
 * b(MessageType), which throws the i built from the p wrapper.
 */
package com.google.a;

import java.io.InputStream;

public abstract class b_2<MessageType extends l>
    implements n {

    private static final f a = f.a();

    @Override
    public Object b(InputStream input) throws i {
        return a(input);
    }

    /**
     * Construct a wrapper for a message.
     */
    private p a(final MessageType message) {
        // a_2 messages supply their own p through aw(); any other message is wrapped directly.
        return message instanceof a_2? ((a_2) message).aw() :
            new p(message);
    }

    /**
     * A convenience method for throwing if a message is not initialized.
     */
    private MessageType b(final MessageType message)
        throws i {
        // A null message passes through unchanged.
        if (message != null && !message.j()) {
            throw a(message).a()
                .a(message);
        }
        return message;
    }

    public MessageType a(
        InputStream input,
        f registry) throws i {
        d codedInput = d.a(input);
        MessageType message =
            (MessageType) b(codedInput, registry);
        try {
            codedInput.a(0);
        } catch (i e) {
            throw e.a(message);
        }
        return message;
    }

    public MessageType b(
        InputStream input,
        f registry) throws i {
        return b(a(input, registry));
    }

    public MessageType a(InputStream input) throws i {
        return b(input, a);
    }
}
