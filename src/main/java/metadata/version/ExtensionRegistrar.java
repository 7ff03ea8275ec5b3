/*
 * Builds a fixed set of twelve extension descriptors once, at class load, through s_2.g and s_2.h.
 * Each descriptor ties a containing default instance to a default value, a field number, a p0_2
 * field type and a value class. registerAllExtensions passes all twelve to a registry's a method,
 * in an order different from the declaration order.
 */
package metadata.version;

import td.c0_2;
import td.d_2;
import td.g0_2;
import td.g_2;
import td.j_2;
import td.l_2;
import td.q0_2;
import td.t_2;
import td.v0_2;
import td.y0_2;
import td.y_2;

import zd.p0_2;
import zd.r_2;
import zd.s_2;

public abstract class ExtensionRegistrar {
   /**
    * Set by its field initializer before the static block runs, attached to c0_2.C as an INT32
    * field numbered 151 with Integer values.
    */
   public static final r_2 classExtensionBase = s_2.h(c0_2.C, 0, null, 151, p0_2.INT32, Integer.class);
   public static final r_2 classExtension;
   public static final r_2 functionExtension;
   public static final r_2 packageExtension;
   public static final r_2 constructorExtension;
   public static final r_2 propertyExtension;
   public static final r_2 propertyGetterExtension;
   public static final r_2 propertySetterExtension;
   public static final r_2 typeExtension;
   public static final r_2 typeParameterExtension;
   public static final r_2 enumEntryExtension;
   public static final r_2 valueParameterExtension;

   // Registers every extension declared here with the given registry.
   public static final void registerAllExtensions(zd.j_2 registry) {
      // Calling this static method first completes class initialization, so every descriptor is
      // already built here.
      registry.a(classExtensionBase);
      registry.a(classExtension);
      registry.a(constructorExtension);
      registry.a(functionExtension);
      registry.a(propertyExtension);
      registry.a(propertyGetterExtension);
      registry.a(propertySetterExtension);
      registry.a(typeExtension);
      registry.a(enumEntryExtension);
      registry.a(typeParameterExtension);
      registry.a(valueParameterExtension);
      registry.a(packageExtension);
   }

   static {
      j_2 classDefault = j_2.b0;
      g_2 defaultMessage = g_2.y;
      p0_2 messageType = p0_2.MESSAGE;
      // The message-typed descriptors share the default g_2.y and the value class g_2. Most use
      // number 150, but the getter and setter descriptors use 152 and 153 on the same g0_2.M
      // container as the property descriptor.
      classExtension = s_2.g(classDefault, defaultMessage, 150, messageType, g_2.class);
      constructorExtension = s_2.g(l_2.A, defaultMessage, 150, messageType, g_2.class);
      functionExtension = s_2.g(y_2.M, defaultMessage, 150, messageType, g_2.class);
      propertyExtension = s_2.g(g0_2.M, defaultMessage, 150, messageType, g_2.class);
      propertyGetterExtension = s_2.g(g0_2.M, defaultMessage, 152, messageType, g_2.class);
      propertySetterExtension = s_2.g(g0_2.M, defaultMessage, 153, messageType, g_2.class);
      g0_2 propertyDefault = g0_2.M;
      d_2 defaultValue = d_2.H;
      // Unlike the other descriptors in the static block, this one is built with s_2.h. It passes
      // d_2.H twice, number 151 and value class d_2.
      typeExtension = s_2.h(propertyDefault, defaultValue, defaultValue, 151, messageType, d_2.class);
      enumEntryExtension = s_2.g(t_2.y, defaultMessage, 150, messageType, g_2.class);
      typeParameterExtension = s_2.g(y0_2.D, defaultMessage, 150, messageType, g_2.class);
      valueParameterExtension = s_2.g(q0_2.L, defaultMessage, 150, messageType, g_2.class);
      packageExtension = s_2.g(v0_2.E, defaultMessage, 150, messageType, g_2.class);
   }
}
