/*
 * Holds the state for one of many unrelated roles, chosen by the int kind, in two untyped slots,
 * primary and secondary, that each method casts to the type its role needs. The roles include a
 * synchronized PendingItem queue, a factory for object constructors, an annotation argument
 * deserializer, an HTTP call template that logs masked headers and builds a JSON log body, a jsoup
 * node visitor that writes outer HTML, a cross-process file lock, an encoder registry and a key
 * parameters builder. Each constructor sets kind and fills the slots for one role. A method called
 * on an instance built for another role can fail with a ClassCastException or
 * NullPointerException.
 */
package app.ui.animation;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.fragment.app.w_2;

import annotations.AnnotationDescriptor;

import buffers.Buffer;
import buffers.ByteString;

import builtins.BuiltIns;
import builtins.FqNames;

import collections.CollectionContains;
import collections.CollectionSizes;
import collections.EmptyMap;
import collections.Maps;

import constants.AnnotationValue;
import constants.ArrayValue;
import constants.ByteValue;
import constants.CharValue;
import constants.ConstantValue;
import constants.EnumValue;
import constants.ErrorValue;
import constants.IntValue;
import constants.KClassValue;
import constants.LongValue;
import constants.PrimitiveValue;
import constants.ShortValue;
import constants.StringValue;
import constants.TypedArrayValue;
import constants.UnsignedValue;

import construction.ObjectConstructor;
import construction.StreamClassAllocator;
import construction.StreamInstanceAllocator;
import construction.Types;
import construction.UnsafeInstanceAllocator;
import construction.UnsupportedAllocator;

import core.Intrinsics;
import core.KeyParameters;
import core.KeyVariant;

import creators.DefaultCreator;

import datasource.DataSourceHolder;

import descriptorimpl.FunctionDescriptorImpl;
import descriptorimpl.NamedDescriptorImpl;
import descriptorimpl.ValueDescriptorImpl;

import descriptors.ClassConstructorDescriptor;
import descriptors.ClassDescriptor;
import descriptors.ClassKind;
import descriptors.ClassifierDescriptor;
import descriptors.ModuleDescriptor;
import descriptors.SourceElement;
import descriptors.SourceElements;
import descriptors.ValueParameterDescriptor;

import deserialization.DeserializationUtils;

import deserializer.WhenMappings;

import encoders.EncoderConfig;
import encoders.ObjectEncoder;

import enums.EnumSetCreator;

import errors.ErrorUtils;

import http.CallTemplate;
import http.HttpUtils;

import ingestion.JsonWritable;
import ingestion.LogContainer;
import ingestion.LogEntry;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;

import logging.AppLog;

import menu.InlineUtils;

import metadata.Flags;
import metadata.NameResolver;

import names.ClassId;
import names.Name;

import org.json.JSONException;
import org.json.JSONStringer;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Node;

import app.profile.CompatHelper;

import proto.ProtoAnnotation;
import proto.ProtoArgument;
import proto.ProtoValue;
import proto.ProtoValueType;

import queue.PendingItem;

import ranges.IntProgression;
import ranges.IntProgressionIterator;
import ranges.IntRange;

import reflection.ReflectionAccessor;

import resolve.DescriptorUtils;

import serialization.LogSerializer;

import stream.StreamSource;
import stream.StreamTarget;

import support.Casts;

import tokens.TypeToken;

import traversal.NodeVisitor;

import tuples.Pair;

import types.KotlinType;
import types.SimpleType;

import writers.StringWriters;

public final class LockAndStateHolder implements ObjectConstructor, CallTemplate, EncoderConfig, NodeVisitor {
    // Selects the role of this instance; the meaning of primary and secondary depends on it.
    public int kind;
    /**
     * In the queue role primary is the tail PendingItem and secondary the head. In the file lock
     * role primary is the FileLock and secondary its FileChannel.
     */
    public Object primary;
    public Object secondary;

    /**
     * Builds the key parameters state: kind 2 is not 12, so secondary (key size) stays null and
     * primary becomes KeyVariant.DEFAULT, and build() throws until a key size is set.
     */
    public LockAndStateHolder() {
        this(2, (Object) null);
    }

    @Override
    public final String toString() {
        // Only kind 7, made by the HashMap constructor, prints its map of instance creators; every
        // other kind uses the identity form from Object.
        switch (this.kind) {
            case 7:
                return ((Map) this.secondary).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Waits at most one second, and only once, when the queue is empty; wait releases the monitor
     * so enqueue can run and wake it with notifyAll. The result can still be null if nothing
     * arrived before the timeout.
     */
    public final synchronized PendingItem takeNext() throws InterruptedException {
        if (((PendingItem) this.secondary) == null) {
            wait(1000L);
        }
        return dequeue();
    }

    public final synchronized PendingItem dequeue() {
        PendingItem head;

        head = (PendingItem) this.secondary;
        // Advances the head to the next item; when that leaves the queue empty, the tail is
        // cleared too, so enqueue sees both slots null. Example: with only A queued, head and tail
        // are A, and after this call both are null and A is returned.
        if (((PendingItem) this.secondary) != null && (this.secondary = ((PendingItem) this.secondary).next) == null) {
            this.primary = null;
        }
        return head;
    }

    public final synchronized void enqueue(PendingItem item) {
        // A non-null tail means the queue has items, so the new item is linked after it and
        // becomes the tail.
        if (((PendingItem) primary) != null) {
            ((PendingItem) primary).next = item;
            primary = item;
        } else {
            if (((PendingItem) secondary) != null) {
                // An empty tail with a non-null head breaks the rule that both are set or both are
                // null.
                throw new IllegalStateException("Head present, but no tail");
            }
            primary = item;
            secondary = item;
        }
        // Wakes any thread blocked in takeNext.
        notifyAll();
    }

    /**
     * Picks how to create instances of the token's type, in this order: the type's own no-argument
     * constructor, then a default creator for collection and map interfaces, then an allocator
     * that needs no constructor.
     */
    public final ObjectConstructor createObjectCreator(TypeToken typeToken) {
        Type rawType = typeToken.type;
        Casts.cast(((Map) this.secondary).get(rawType));
        Map instantiators = (Map) this.secondary;
        Class rawClass = typeToken.rawType;
        Casts.cast(instantiators.get(rawClass));

        ObjectConstructor objectConstructor = null;
        try {
            Constructor constructor = rawClass.getDeclaredConstructor();
            // The constructor is made accessible here, before it is stored, so constructInstance
            // can call private constructors.
            if (!constructor.isAccessible()) {
                ((ReflectionAccessor) primary).makeAccessible(constructor);
            }
            // Uses the three-argument constructor, so this holder goes in primary and the
            // Constructor in secondary, which is where constructInstance reads it.
            objectConstructor = new LockAndStateHolder(6, this, constructor);
        } catch (NoSuchMethodException _ex) {}
        if (objectConstructor != null) {
            return objectConstructor;
        }

        // More specific interfaces must be tested first: SortedSet and EnumSet are both Sets and
        // would otherwise take the plain Set branch.
        if (Collection.class.isAssignableFrom(rawClass)) {
            if (SortedSet.class.isAssignableFrom(rawClass)) {
                objectConstructor = new CompatHelper(2);
            } else if (EnumSet.class.isAssignableFrom(rawClass)) {
                objectConstructor = new EnumSetCreator(this, rawType);
            } else if (Set.class.isAssignableFrom(rawClass)) {
                objectConstructor = new DefaultCreator(2);
            } else if (Queue.class.isAssignableFrom(rawClass)) {
                objectConstructor = new CompatHelper(3);
            } else {
                objectConstructor = new DefaultCreator(3);
            }
        } else if (Map.class.isAssignableFrom(rawClass)) {
            // ConcurrentNavigableMap is also a ConcurrentMap and a SortedMap, so it must be tested
            // before either of them.
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawClass)) {
                objectConstructor = new CompatHelper(4);
            } else if (ConcurrentMap.class.isAssignableFrom(rawClass)) {
                objectConstructor = new CompatHelper(0);
            } else if (SortedMap.class.isAssignableFrom(rawClass)) {
                objectConstructor = new DefaultCreator(0);
            } else if (rawType instanceof ParameterizedType) {
                Type actualType = ((ParameterizedType) rawType).getActualTypeArguments()[0];
                if (String.class.isAssignableFrom(Types.getRawType(Types.canonicalize(actualType)))) {
                    objectConstructor = new DefaultCreator(1);
                } else {
                    objectConstructor = new CompatHelper(1);
                }
            } else {
                objectConstructor = new DefaultCreator(1);
            }
        }

        if (objectConstructor != null) {
            return objectConstructor;
        }

        // The returned object receives this holder, the raw class, the full type and the allocator
        // chosen below; this path is taken for types that have no no-argument constructor and are
        // neither collections nor maps.
        final com.google.firebase.messaging.t_2 finalRawClass = new com.google.firebase.messaging.t_2();
        finalRawClass.v = this;
        finalRawClass.t = rawClass;
        finalRawClass.u = rawType;
        DataSourceHolder allocator;

        // Tries three reflective allocators in turn: Unsafe.allocateInstance, the private
        // ObjectStreamClass newInstance with a constructor id, and the private ObjectInputStream
        // newInstance. Any exception moves on to the next one, and UnsupportedAllocator is the
        // last resort.
        try {
            Class unsafeClass = Class.forName("sun.misc.Unsafe");
            Field unsafeField = unsafeClass.getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);
            Object unsafe = unsafeField.get(null);
            Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
            allocator = new UnsafeInstanceAllocator(unsafe, allocateInstance);
        } catch (Exception e) {
            try {
                Method newInstance = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                newInstance.setAccessible(true);
                // The constructor id is looked up for Object.class once here and stored with the
                // private newInstance method for later calls.
                int constructorId = (int) newInstance.invoke((Object) null, Object.class);
                Method privateConstructor = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, Integer.TYPE);
                privateConstructor.setAccessible(true);
                allocator = new StreamClassAllocator(constructorId, privateConstructor);
            } catch (Exception e1) {
                try {
                    Method privateMethod = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
                    privateMethod.setAccessible(true);
                    allocator = new StreamInstanceAllocator(privateMethod);
                } catch (Exception e2) {
                    allocator = new UnsupportedAllocator();
                }
            }
        }
        finalRawClass.s = allocator;
        return finalRawClass;
    }

    public LockAndStateHolder(StreamSource source, StreamTarget target) {
        this.kind = 14;
        this.secondary = source;
        this.primary = target;
    }

    /**
     * Tells whether a constant read by readAnnotationValue fits the expected Kotlin type. A null
     * proto type maps to -1 and falls to the plain type equality check at the end.
     */
    public final boolean isValueCompatible(ConstantValue constantValue, KotlinType expectedType, ProtoValue valueProto) {
        boolean flag1 = true;
        ProtoValueType type = valueProto.type;
        switch (type == null ? -1 : WhenMappings.$EnumSwitchMapping$0[type.ordinal()]) {
            // This is the case that readAnnotationValue turns into a KClassValue: it fits only a
            // type built from the KClass descriptor, and if the expected classifier is not a
            // ClassDescriptor the result stays true.
            case 10:
                ClassifierDescriptor classifier = expectedType.getConstructor().getDeclarationDescriptor();
                ClassDescriptor descriptor = classifier instanceof ClassDescriptor ? (ClassDescriptor) classifier : null;
                if (descriptor != null) {
                    Name name = BuiltIns.PACKAGE_NAME;
                    flag1 = BuiltIns.isConstructedFrom(descriptor, FqNames.KCLASS);
                }
                break;
            case 13:
                // This is the array case: the value must be an ArrayValue with as many elements as
                // the proto; a mismatch is an error, not an incompatibility, so it throws.
                if (constantValue instanceof ArrayValue
                        && ((List) constantValue.value).size() == valueProto.arrayElementList.size()) {
                    KotlinType arrayType = ((ModuleDescriptor) secondary).getBuiltIns().getArrayElementType(expectedType);
                    Collection collection = (Collection) constantValue.value;
                    Intrinsics.checkParameterNotNull(collection, "<this>");
                    // Walks indices 0 to size minus 1. For three elements that is 0, 1 and 2; for
                    // an empty array the range is 0..-1 and the result stays true.
                    IntProgression itr = new IntRange(0, collection.size() - 1, 1);
                    if (!(itr instanceof Collection && ((Collection) itr).isEmpty())) {
                        Iterator it2 = itr.iterator();
                        while (((IntProgressionIterator) it2).hasNext) {
                            int index = ((IntProgressionIterator) it2).nextInt();
                            ConstantValue element = (ConstantValue) ((List) constantValue.value).get(index);
                            ProtoValue elementProto = (ProtoValue) valueProto.arrayElementList.get(index);
                            Intrinsics.checkValueNotNull(elementProto, "value.getArrayElement(i)");
                            // Each element is checked recursively against the array's element
                            // type, and the first mismatch ends the loop with false.
                            if (!isValueCompatible(element, arrayType, elementProto)) {
                                flag1 = false;
                                break;
                            }
                        }
                    }
                } else {
                    String message = "Deserialized ArrayValue should have the same number of elements as the original array value: "
                            + constantValue;
                    throw new IllegalStateException(message.toString());
                }
                break;
            default:
                // Other kinds fit only when the constant's type in this module equals the expected
                // type exactly.
                flag1 = Intrinsics.areEqual(constantValue.getType((ModuleDescriptor) this.secondary), expectedType);
                break;
        }

        return flag1;
    }

    @Override
    public final void onBeforeCalling(URL url, Map map) {
        // Logging work is done only when AppLog.logLevel is 2 or lower.
        if (AppLog.logLevel <= 2) {
            StringBuilder str = new StringBuilder();
            str.append("Calling ");
            str.append(url);
            str.append("...");
            AppLog.verbose("AppCenter", str.toString());
            // Logs a copy of the headers so that masking the secret never changes the map the
            // request sends.
            Map<String, String> copy = new HashMap<>((Map<String, String>) map);
            String secretString = (String) copy.get("App-Secret");
            if (secretString != null) {
                Class[] classes = HttpUtils.CLASSES;
                // Keeps the last 8 characters and masks the rest: a 20-character secret shows 12
                // asterisks and its last 8 characters, while one shorter than 8 is masked in full,
                // because substring of its full length is empty.
                int maskLength = secretString.length() - (secretString.length() < 8 ? 0 : 8);
                char[] mask = new char[maskLength];
                Arrays.fill(mask, '*');
                String maskedString = new String(mask) + secretString.substring(maskLength);
                copy.put("App-Secret", maskedString);
            }
            AppLog.verbose("AppCenter", "Headers: " + copy);
        }
    }

    @Override
    public final void head(Node node, int depth) {
        try {
            // Writes the node's opening markup into the appendable in secondary, using the output
            // settings in primary.
            node.outerHtmlHead((Appendable) secondary, depth, (Document.OutputSettings) primary);
        } catch (IOException e) {
            // The visitor method cannot throw IOException, so it is rethrown wrapped, which also
            // stops the traversal.
            throw new w_2(e, 18);
        }
    }

    @Override
    public final void tail(Node node, int depth) {
        // Text nodes get no closing part; only head writes them.
        if (!node.nodeName().equals("#text")) {
            try {
                node.outerHtmlTail((Appendable) secondary, depth, (Document.OutputSettings) primary);
            } catch (IOException e) {
                throw new w_2(e, 18);
            }
        }
    }

    @Override
    public final Object constructInstance() {
        try {
            // Calls the no-argument constructor that createObjectCreator stored in secondary.
            return ((Constructor<?>) secondary).newInstance();
        } catch (InstantiationException e) {

            throw new RuntimeException("Failed to invoke " + secondary + " with no args", e);
        } catch (InvocationTargetException e) {

            // Reports the constructor's own exception as the cause, not the reflective wrapper
            // around it.
            throw new RuntimeException("Failed to invoke " + secondary + " with no args",
                    e.getTargetException());
        } catch (IllegalAccessException e) {

            // The constructor was made accessible before it was stored, so an access failure is
            // treated as impossible.
            throw new AssertionError(e);
        }
    }

    /**
     * Rebuilds an annotation from its proto form. It looks up the class by id in the module, reads
     * the arguments with readAnnotationValue and checks each with isValueCompatible. The result
     * has no source element.
     */
    public final AnnotationDescriptor deserializeAnnotation(ProtoAnnotation proto, NameResolver nameResolver) {
        Intrinsics.checkParameterNotNull(proto, "proto");
        Intrinsics.checkParameterNotNull(nameResolver, "nameResolver");
        ClassId classId = DeserializationUtils.getClassId(nameResolver, proto.id);
        ClassDescriptor annotationClass = DeserializationUtils.findClass((ModuleDescriptor) secondary, classId, (com.google.firebase.messaging.t_2) primary);
        Map emptyMap = EmptyMap.INSTANCE;
        // Arguments are read only when there are any, the class resolved without error and it is
        // an annotation class; otherwise the map stays empty.
        if (proto.argumentList.size() != 0 && !ErrorUtils.isError(annotationClass) && DescriptorUtils.isKind(annotationClass, ClassKind.ANNOTATION_CLASS)) {
            java.util.Collection constructors = annotationClass.getConstructors();
            Intrinsics.checkValueNotNull(constructors, "annotationClass.constructors");
            // Arguments are read only when singleOrNull yields a constructor; its parameters give
            // the argument names and types.
            ClassConstructorDescriptor annotationConstructor = (ClassConstructorDescriptor) CollectionContains.singleOrNull((java.lang.Iterable) constructors);
            if (annotationConstructor != null) {
                java.lang.Iterable parameters = ((FunctionDescriptorImpl) annotationConstructor).getValueParameters();
                Intrinsics.checkValueNotNull(parameters, "constructor.valueParameters");
                int iCapacity = Intrinsics.mapCapacity(CollectionSizes.sizeOrDefault(parameters));
                // The parameter map is given a capacity of at least 16.
                if (iCapacity < 16) {
                    iCapacity = 16;
                }
                LinkedHashMap constructorParameters = new LinkedHashMap(iCapacity);
                Iterator it2 = parameters.iterator();
                while (it2.hasNext()) {
                    ValueParameterDescriptor elem = (ValueParameterDescriptor) it2.next();
                    constructorParameters.put(((NamedDescriptorImpl) elem).getName(), elem);
                }
                java.lang.Iterable argumentList = proto.argumentList;
                Intrinsics.checkValueNotNull(argumentList, "proto.argumentList");
                java.util.ArrayList arrayList = new java.util.ArrayList();

                for (ProtoArgument argument : (java.lang.Iterable<ProtoArgument>) argumentList) {
                    Intrinsics.checkValueNotNull(argument, "it");
                    // An argument whose name matches no constructor parameter yields null and is
                    // dropped from the result.
                    ValueParameterDescriptor aParameter = (ValueParameterDescriptor) constructorParameters.get(DeserializationUtils.getName(nameResolver, argument.nameId));
                    Pair descriptor;
                    if (aParameter != null) {

                        Name name = DeserializationUtils.getName(nameResolver, argument.nameId);
                        KotlinType annotation = ((ValueDescriptorImpl) aParameter).getType();
                        Intrinsics.checkValueNotNull(annotation, "parameter.type");
                        ProtoValue aProto = argument.value;
                        Intrinsics.checkValueNotNull(aProto, "proto.value");
                        ConstantValue value = readAnnotationValue(annotation, aProto, nameResolver);
                        if (!isValueCompatible(value, annotation, aProto)) {
                            value = null;
                        }
                        // A value that fails the compatibility check is replaced by an ErrorValue
                        // naming the actual proto type and the expected type, so the argument is
                        // kept, not dropped.
                        if (value == null) {
                            ProtoValueType actualType = aProto.type;
                            String message = "Unexpected argument value: actual type " + actualType + " != expected type " + annotation;
                            Intrinsics.checkParameterNotNull(message, "message");
                            value = new ErrorValue(message);
                        }
                        descriptor = new Pair(name, value);
                    } else {
                        descriptor = null;
                    }
                    if (descriptor != null) {
                        arrayList.add(descriptor);
                    }
                }
                // The name and value pairs become the argument map, in the order the proto listed
                // them.
                emptyMap = Maps.toMap(arrayList);
            }
        }
        SimpleType annotationType = annotationClass.getDefaultType();
        SourceElement source = SourceElements.NO_SOURCE;
        return new AnnotationDescriptor(annotationType, emptyMap, source);
    }

    /**
     * Builds a constant from one proto value by its type. A null type, or any type not handled
     * below, throws IllegalStateException.
     */
    public final ConstantValue readAnnotationValue(KotlinType expectedType, ProtoValue proto, NameResolver nameResolver) {
        ConstantValue constant;
        Intrinsics.checkParameterNotNull(nameResolver, "nameResolver");
        // The IS_UNSIGNED flag makes the byte, short, int and long cases produce an UnsignedValue
        // in place of the signed constant.
        boolean isUnsigned = InlineUtils.getFlag(Flags.IS_UNSIGNED, proto.flags, "IS_UNSIGNED.get(value.flags)");

        ProtoValueType type = proto.type;
        switch (type == null ? -1 : WhenMappings.$EnumSwitchMapping$0[type.ordinal()]) {
            case 1:
                // Integer kinds are all stored in the long intValue and narrowed by a cast that
                // keeps only the low bits: an intValue of 300 read as a byte gives 44.
                byte byte_ = (byte) (int) proto.intValue;
                constant = !isUnsigned ? new ByteValue(byte_) : new UnsignedValue(byte_);
                break;
            case 2:
                char c = (char) (int) proto.intValue;
                constant = new CharValue(c);
                break;
            case 3:
                short short_ = (short) (int) proto.intValue;
                constant = isUnsigned ? new UnsignedValue(short_) : new ShortValue(short_);
                break;
            case 4:
                int int_ = (int) proto.intValue;
                constant = !isUnsigned ? new IntValue(int_) : new UnsignedValue(int_);
                break;
            case 5:
                long long_ = proto.intValue;
                constant = isUnsigned ? new UnsignedValue(long_) : new LongValue(long_);
                break;
            case 6:
                float float_ = proto.floatValue;
                constant = new PrimitiveValue(float_);
                break;
            case 7:
                double double_ = proto.doubleValue;
                constant = new PrimitiveValue(double_);
                break;
            case 8:
                // A boolean is true for any nonzero intValue.
                boolean bl = (proto.intValue != 0L);
                constant = new PrimitiveValue(bl);
                break;
            case 9:
                String string = nameResolver.getString(proto.stringValue);
                constant = new StringValue(string);
                break;
            case 10:
                ClassId classId = DeserializationUtils.getClassId(nameResolver, proto.classId);
                int number = proto.arrayDimensionCount;
                constant = new KClassValue(classId, number);
                break;
            case 11:
                ClassId classId_ = DeserializationUtils.getClassId(nameResolver, proto.classId);
                Name name = DeserializationUtils.getName(nameResolver, proto.enumValueId);
                constant = new EnumValue(classId_, name);
                break;
            case 12:
                ProtoAnnotation annotation = proto.annotation;
                Intrinsics.checkValueNotNull(annotation, "value.annotation");
                // A nested annotation is rebuilt through deserializeAnnotation, which calls back
                // into this method for its own arguments.
                AnnotationDescriptor descriptor = deserializeAnnotation(annotation, nameResolver);
                constant = new AnnotationValue(descriptor);
                break;
            case 13:
                java.lang.Iterable arrayElements = proto.arrayElementList;
                Intrinsics.checkValueNotNull(arrayElements, "value.arrayElementList");
                java.util.ArrayList arrayList = new java.util.ArrayList(CollectionSizes.sizeOrDefault(arrayElements));

                for (ProtoValue arrayElement : (java.lang.Iterable<ProtoValue>) arrayElements) {
                    // Array elements are read against the module's Any type, since the element
                    // type is not known here; only the array as a whole carries the expected type.
                    SimpleType any = ((ModuleDescriptor) secondary).getBuiltIns().getAnyType();
                    Intrinsics.checkValueNotNull(any, "builtIns.anyType");
                    Intrinsics.checkValueNotNull(arrayElement, "it");
                    arrayList.add(readAnnotationValue(any, arrayElement, nameResolver));
                }
                constant = new TypedArrayValue(arrayList, expectedType);
                break;
            default:
                StringBuilder sb = new StringBuilder();
                String expected = String.valueOf(expectedType);
                String actualType = String.valueOf(proto.type);
                sb.append("Unsupported annotation argument type: ");
                sb.append(actualType);
                sb.append(" (expected ");
                sb.append(expected);
                sb.append(')');
                String message = sb.toString();
                throw new IllegalStateException(message.toString());
        }
        return constant;
    }

    public final LockAndStateHolder registerTypeAdapter(Class cls, ObjectEncoder encoder) {
        // A null encoder removes the class's registration, and any other encoder replaces it;
        // returning this lets calls be chained.
        if (encoder == null) {
            ((Map) secondary).remove(cls);
        } else {
            ((Map) secondary).put(cls, encoder);
        }
        return this;
    }

    /**
     * Builds the kind 3 state: the keyset name goes in primary and an editor for the preferences
     * goes in secondary.
     */
    public LockAndStateHolder(Context context, String keysetName, String prefFileName) {
        this.kind = 3;
        if (keysetName == null) {
            throw new IllegalArgumentException("keysetName cannot be null");
        }
        this.primary = keysetName;
        Context applicationContext = context.getApplicationContext();
        // A null file name selects the default shared preferences; otherwise the named file is
        // opened with mode 0, Context.MODE_PRIVATE.
        SharedPreferences preferences = (prefFileName == null) ? PreferenceManager.getDefaultSharedPreferences(applicationContext) : applicationContext.getSharedPreferences(prefFileName, 0);
        this.secondary = preferences.edit();
    }

    public final void releaseFileLock() {
        // Releases the lock before closing its channel. If release throws, the close is skipped,
        // and an IOException from either step is logged and not rethrown.
        try {
            ((FileLock) this.primary).release();
            ((FileChannel) this.secondary).close();
        } catch (IOException ex) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", ex);
        }
    }

    /**
     * Encodes each name once up front as a ByteString and stores the cloned names in secondary and
     * the options built from the ByteStrings in primary, with kind 11.
     */
    public static LockAndStateHolder fromStrings(String... names) {
        try {
            ByteString[] byteStrings = new ByteString[names.length];
            Buffer buffer = new Buffer();
            for (int i = 0; i < names.length; i++) {
                StringWriters.writeQuoted(buffer, names[i]);
                // Drops the first byte written for each name and takes everything left; reading
                // the buffer's full size empties it, so the same buffer serves the next name.
                buffer.readByte();
                byteStrings[i] = buffer.readByteString(buffer.size);
            }
            return new LockAndStateHolder((String[]) names.clone(), DefaultCreator.options(byteStrings), 11);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }


    /**
     * Takes an exclusive lock on a file in the app's files directory; FileChannel.lock blocks
     * until no other process holds it. It returns null on any failure, so callers must check
     * before use.
     */
    public static LockAndStateHolder acquireFileLock(Context context) {
        Throwable androidErrors;

        FileChannel channel = null;
        FileLock lock = null;
        try {
            File lockFile = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(lockFile, "rw").getChannel();
            lock = channel.lock();
            // The channel goes in secondary and the lock in primary, which is the order
            // releaseFileLock expects.
            return new LockAndStateHolder(channel, lock, 5);
        } catch (IOException | Error | OverlappingFileLockException e) {
            androidErrors = e;
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", androidErrors);
            // Releases whatever was acquired before the failure, ignoring errors, so no lock or
            // open channel is left behind.
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ex2) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                    return null;
                } catch (IOException ex3) {
                }
            }
            return null;
        }
    }

    /**
     * The first object goes in secondary and the second in primary, the opposite of the (int,
     * Object, Object) constructor.
     */
    public LockAndStateHolder(Object obj, Object obj2, int i) {
        this.kind = i;
        this.secondary = obj;
        this.primary = obj2;
    }

    public LockAndStateHolder(StringBuilder stringBuilder, Document.OutputSettings outputSettings) {
        this.kind = 18;
        this.secondary = stringBuilder;
        this.primary = outputSettings;
        // Prepares the settings' encoder once, before the traversal that calls head and tail.
        outputSettings.prepareEncoder();
    }

    /**
     * Builds the kind 4 state: a byte array of the given length in primary and a p_2 built over
     * the same array and length in secondary.
     */
    public LockAndStateHolder(int i) {
        this.kind = 4;
        byte[] bArr = new byte[i];
        this.primary = bArr;
        this.secondary = new com.google.crypto.tink.shaded.protobuf.p_2(bArr, i);
    }

    public LockAndStateHolder(int i, int i2) {
        this(i);
    }

    public LockAndStateHolder(int i, Object obj) {
        this.kind = i;
        // Only kind 12 is an encoder registry and starts with an empty map; every other kind
        // starts as a key parameters builder with no key size and the default variant.
        if (i != 12) {
            this.secondary = null;
            this.primary = KeyVariant.DEFAULT;
            return;
        }
        this.secondary = new HashMap();
    }

    @Override
    public final String buildRequestBody() throws JSONException {
        LogSerializer eventsConversion = (LogSerializer) this.secondary;
        LogContainer logs = (LogContainer) this.primary;

        // getClass forces an early NullPointerException if no serializer is set.
        eventsConversion.getClass();
        JSONStringer jsonStringer = new JSONStringer();
        // Produces {"logs":[...]}, with each entry writing its own fields inside its own object;
        // with no entries the result is {"logs":[]}.
        jsonStringer.object();

        jsonStringer.key("logs").array();
        for (Object entry : logs.logs) {
            JsonWritable log = (LogEntry) entry;
            jsonStringer.object();
            log.write(jsonStringer);
            jsonStringer.endObject();
        }
        jsonStringer.endArray();

        jsonStringer.endObject();
        return jsonStringer.toString();
    }

    /**
     * Needs the key size in secondary and the variant in primary; each missing value throws its
     * own GeneralSecurityException.
     */
    public final KeyParameters build() throws GeneralSecurityException {
        Integer keySize = (Integer) this.secondary;
        if (keySize == null) {
            throw new GeneralSecurityException("Key size is not set");
        }
        if ((KeyVariant) primary == null) {
            throw new GeneralSecurityException("Variant is not set");
        }
        return new KeyParameters(keySize, (KeyVariant) primary);
    }

    public LockAndStateHolder(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Sets only the kind; both slots stay null.
     */
    public LockAndStateHolder(int kind, InlineUtils helpers) {
        this.kind = kind;
    }

    /**
     * The deserialization state: the module in secondary is used for lookups and types, and the
     * object in primary is passed to findClass.
     */
    public LockAndStateHolder(ModuleDescriptor module, com.google.firebase.messaging.t_2 notFoundClasses) {
        this.kind = 15;
        Intrinsics.checkParameterNotNull(module, "module");
        Intrinsics.checkParameterNotNull(notFoundClasses, "notFoundClasses");
        this.secondary = module;
        this.primary = notFoundClasses;
    }

    /**
     * The factory state used by createObjectCreator and toString: the accessor in primary makes
     * constructors accessible, and the creators map in secondary is the one toString prints.
     */
    public LockAndStateHolder(HashMap instanceCreators) {
        this.kind = 7;
        this.primary = ReflectionAccessor.INSTANCE;
        this.secondary = instanceCreators;
    }

    /**
     * The request body state read by buildRequestBody: the serializer goes in secondary and the
     * log container in primary.
     */
    public LockAndStateHolder(LogSerializer serializer, LogContainer logs) {
        this.kind = 8;
        this.secondary = serializer;
        this.primary = logs;
    }
}
