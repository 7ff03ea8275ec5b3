package metadata.types;

import pe.v1_2;

public abstract class VarianceMappings {
   // Maps variance ordinals to the branch numbers of a switch over them.
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[v1_2.values().length];
      // Each lookup is guarded, so a constant missing from v1_2 at run time leaves its slot at 0,
      // the default branch.
      try {
         mapping[v1_2.INVARIANT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[v1_2.IN_VARIANCE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[v1_2.OUT_VARIANCE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $EnumSwitchMapping$0 = mapping;
   }
}
