/*
 * A substitution whose g accepts b_2 keys only and returns null for any other key.
 */
package metadata.types;

import l7.j_2;

import ce.b_2;

import pe.c0_2;
import pe.c1_2;
import pe.e1_2;
import pe.h1;
import pe.n0_2;
import pe.v1_2;

public final class CapturedTypeSubstitution extends e1_2 {
   @Override
   public final h1 g(c1_2 key) {
      j_2.m(key, "key");
      b_2 captured;
      if (key instanceof b_2) {
         captured = (b_2)key;
      } else {
         captured = null;
      }

      if (captured == null) {
         return null;
      } else {
         // When d() holds on the key's b() result, that result's type b() is rewrapped as a new
         // n0_2 with OUT_VARIANCE; otherwise the b() result is returned unchanged.
         if (captured.b().d()) {
            v1_2 variance = v1_2.OUT_VARIANCE;
            c0_2 type = captured.b().b();
            return new n0_2(type, variance);
         } else {
            return captured.b();
         }
      }
   }
}
