/*
 * Holds three shared constants of one type, each built once in the static initializer from 15, 16
 * and 17 in turn.
 */
package eventstore;

public abstract class ProtoTags
{

    public static final com.google.crypto.tink.shaded.protobuf.i_2 TAG_15;
    public static final com.google.crypto.tink.shaded.protobuf.i_2 TAG_16;
    public static final com.google.crypto.tink.shaded.protobuf.i_2 TAG_17;

    static 
    {
        TAG_15 = new com.google.crypto.tink.shaded.protobuf.i_2(15);
        TAG_16 = new com.google.crypto.tink.shaded.protobuf.i_2(16);
        TAG_17 = new com.google.crypto.tink.shaded.protobuf.i_2(17);
    }

}
