/*
 * Holds a type parameter and its in and out projections, each checked non-null by j_2.m at
 * construction.
 */
package metadata.types;

import ad.b1_2;

import l7.j_2;

import pe.c0_2;

public final class ProjectionBounds {
   public final b1_2 typeParameter;
   public final c0_2 outProjection;
   public final c0_2 inProjection;

   /**
    * Arguments come in then out, the reverse of the field order, so swapped call-site arguments
    * still compile.
    */
   public ProjectionBounds(b1_2 typeParameter, c0_2 inProjection, c0_2 outProjection) {
      j_2.m(typeParameter, "typeParameter");
      j_2.m(inProjection, "inProjection");
      j_2.m(outProjection, "outProjection");
      this.typeParameter = typeParameter;
      this.inProjection = inProjection;
      this.outProjection = outProjection;
   }
}
