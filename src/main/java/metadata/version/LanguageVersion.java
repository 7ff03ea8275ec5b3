package metadata.version;

import java.util.Arrays;

import l7.j_2;

public final class LanguageVersion extends vd.a_2 {
   public static final LanguageVersion CURRENT_VERSION = new LanguageVersion(new int[]{1, 0, 7});

   static {
      // An instance without version numbers, built and discarded at class load.
      new LanguageVersion();
   }

   public LanguageVersion(int... numbers) {
      j_2.m(numbers, "numbers");
      // The array is copied, so later changes to the caller's array do not alter this version.
      super(Arrays.copyOf(numbers, numbers.length));
   }
}
