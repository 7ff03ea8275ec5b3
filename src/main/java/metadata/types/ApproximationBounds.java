/*
 * An immutable pair of lower and upper values with value semantics. Two instances are equal when
 * j_2.d returns true for both field pairs, the hash combines the fields' hashes with null counted
 * as zero, and toString lists both fields.
 */
package metadata.types;

import l7.j_2;

public final class ApproximationBounds {
   public final Object lower;
   public final Object upper;

   public ApproximationBounds(Object lower, Object upper) {
      this.lower = lower;
      this.upper = upper;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ApproximationBounds)) {
         return false;
      } else {
         ApproximationBounds bounds = (ApproximationBounds)other;
         // The upper values are compared only once the lower values match.
         if (!j_2.d(this.lower, bounds.lower)) {
            return false;
         } else {
            return j_2.d(this.upper, bounds.upper);
         }
      }
   }

   @Override
   public final int hashCode() {
      Object value = this.lower;
      int upperHash = 0;
      int lowerHash;
      if (value == null) {
         lowerHash = 0;
      } else {
         lowerHash = value.hashCode();
      }

      value = this.upper;
      if (value != null) {
         upperHash = value.hashCode();
      }

      // Example: lower hash 2 and upper hash 5 give 2 * 31 + 5 = 67.
      return lowerHash * 31 + upperHash;
   }

   @Override
   public final String toString() {
      return "ApproximationBounds(lower=" + this.lower + ", upper=" + this.upper + ")";
   }
}
