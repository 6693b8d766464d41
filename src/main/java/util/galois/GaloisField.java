/*
 * Arithmetic modulo 929 with generator 3, where power and log tables built in the constructor turn
 * multiplication and inversion into lookups. The zero and one polynomials and monomials are built
 * on the same field.
 */
package util.galois;

import polynomial.ItemChallengeImageBinding;

public final class GaloisField {
   private static final int PRIME = 929;
   private static final int GENERATOR = 3;
   public static final GaloisField DEFAULT_FIELD = new GaloisField(PRIME, GENERATOR);
   public final ItemChallengeImageBinding one;
   public final ItemChallengeImageBinding zero;
   public final int[] expTable;
   public final int[] logTable;

   public GaloisField(int size, int generator) {
      this.expTable = new int[size];
      this.logTable = new int[size];
      int x = 1;

      // Fills expTable[i] with 3 to the power i mod 929, giving 1, 3, 9, 27 and so on.
      for (int i = 0; i < size; ++i) {
         this.expTable[i] = x;
         x = x * generator % size;
      }

      // Stops before index 928, whose power wraps back to 1, so logTable[1] stays 0 instead of
      // 928.
      for (int i = 0; i < size - 1; ++i) {
         this.logTable[this.expTable[i]] = i;
      }

      this.zero = new ItemChallengeImageBinding(this, new int[]{0});
      this.one = new ItemChallengeImageBinding(this, new int[]{1});
   }

   public int add(int a, int b) {
      return (a + b) % 929;
   }

   public int subtract(int a, int b) {
      return (a + 929 - b) % 929;
   }

   public int multiply(int a, int b) {
      // Adds logs mod 928, the count of nonzero elements, so 3 times 9 gives expTable[1 + 2] = 27.
      // Zero has no log and returns 0 first.
      return a != 0 && b != 0 ? this.expTable[(this.logTable[a] + this.logTable[b]) % 928] : 0;
   }

   public int inverse(int a) {
      if (a == 0) {
         throw new ArithmeticException();
      } else {
         // Looks up 3 to the power 928 minus log a; times a this gives 3 to the 928, which is 1.
         return this.expTable[929 - this.logTable[a] - 1];
      }
   }

   public ItemChallengeImageBinding monomial(int degree, int coefficient) {
      if (degree < 0) {
         throw new IllegalArgumentException();
      } else if (coefficient == 0) {
         return this.zero;
      } else {
         // Builds a degree+1 array of zeros and places the coefficient at index 0.
         int[] coefficients = new int[degree + 1];
         coefficients[0] = coefficient;
         return new ItemChallengeImageBinding(this, coefficients);
      }
   }
}
