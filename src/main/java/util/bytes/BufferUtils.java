/*
 * Reads a segmented buffer directly. Each r_2 segment holds a data array a, a start b, a limit c
 * and a next link f, and the links form a ring that leads back to the head. rangeEquals compares
 * bytes across segment boundaries, and readUtf8LineStrict consumes one line ending in LF or CRLF.
 * selectPrefix walks an o_2 trie to find which option the buffered bytes begin with, without
 * consuming them.
 */
package util.bytes;

import l7.j_2;

import tf.e_2;
import tf.o_2;
import tf.r_2;

public abstract class BufferUtils {
   public static final byte[] HEX_DIGITS;

   static {
      byte[] bytes = "0123456789abcdef".getBytes(ye.a_2.a);
      j_2.l(bytes, "(this as java.lang.String).getBytes(charset)");
      HEX_DIGITS = bytes;
   }

   public static final boolean rangeEquals(r_2 segment, int pos, byte[] bytes, int bytesLimit) {
      int limit = segment.c;
      byte[] data = segment.a;

      // Starts at 1, so bytes[0] is not compared here and pos must already point at the byte to
      // match against bytes[1].
      for(int i = 1; i < bytesLimit; ++i) {
         // At a segment's limit the walk continues from the start of the next segment.
         if (pos == limit) {
            segment = segment.f;
            j_2.j(segment);
            pos = segment.b;
            limit = segment.c;
            data = segment.a;
         }

         if (data[pos] != bytes[i]) {
            return false;
         }

         ++pos;
      }

      return true;
   }

   public static final String readUtf8LineStrict(e_2 buffer, long newline) {
      j_2.m(buffer, "<this>");
      String line;
      // newline is the index of the LF byte. For "ab\r\n" it is 3 and the byte at 2 is 13, so 2
      // bytes are read as "ab" and then 2 more are skipped.
      if (newline > 0L && buffer.O(newline - 1L) == 13) {
         // A carriage return before the newline is skipped together with it.
         line = buffer.U(newline - 1L, ye.a_2.a);
         buffer.b(2L);
      } else {
         // Without a CR, newline bytes are read and only the LF is skipped.
         line = buffer.U(newline, ye.a_2.a);
         buffer.b(1L);
      }

      return line;
   }

   // Walks the options trie across the buffer's segments and returns the matched option index,
   // or -1 for none; -2 when the data ends inside a prefix and selectTruncated is set.
   public static final int selectPrefix(e_2 buffer, o_2 options, boolean selectTruncated) {
      j_2.m(buffer, "<this>");
      j_2.m(options, "options");
      r_2 head = buffer.s;
      int truncated = -2;
      if (head == null) {
         // An empty buffer has no head segment.
         return !selectTruncated ? -1 : truncated;
      }

      int pos = head.b;
      int limit = head.c;
      byte[] data = head.a;
      r_2 segment = head;
      int triePos = 0;
      int prefixIndex = -1;

      navigateTrie:
      while(true) {
         int prefixPos = triePos + 1;
         int[] trie = options.t;
         // Each node begins with a count and an option index, where -1 means no option ends at
         // that node; triePos then moves past both entries.
         int scanOrSelect = trie[triePos];
         triePos += 2;
         int possiblePrefixIndex = trie[prefixPos];
         // Keeps the last option reached, which is returned if matching stops later.
         if (possiblePrefixIndex != -1) {
            prefixIndex = possiblePrefixIndex;
         }

         // A null segment here means the data ran out on reaching this node.
         if (segment == null) {
            break;
         }

         int nextStep;
         int nextPos;
         if (scanOrSelect < 0) {
            // Scan a run of bytes that must all match.
            int trieLimit = scanOrSelect * -1 + triePos;

            while(true) {
               nextPos = pos + 1;
               int value = data[pos] & 0xff;
               int nextTriePos = triePos + 1;
               if (value != trie[triePos]) {
                  return prefixIndex;
               }

               int scanComplete;
               if (nextTriePos == trieLimit) {
                  scanComplete = 1;
               } else {
                  scanComplete = 0;
               }

               if (nextPos == limit) {
                  j_2.j(segment);
                  segment = segment.f;
                  j_2.j(segment);
                  nextPos = segment.b;
                  limit = segment.c;
                  data = segment.a;
                  // Wrapping back to the head means the data is used up: inside a scan this ends
                  // as truncated, and at a scan's end the next node is still visited with a null
                  // segment.
                  if (segment == head) {
                     if (scanComplete == 0) {
                        break navigateTrie;
                     }

                     segment = null;
                  }
               }

               if (scanComplete != 0) {
                  nextStep = trie[nextTriePos];
                  break;
               }

               pos = nextPos;
               triePos = nextTriePos;
            }
         } else {
            // Select one of several possible next bytes.
            nextPos = pos + 1;
            int value = data[pos] & 0xff;
            // A non-negative count n lists n candidate bytes, each followed n entries later by its
            // next step.
            int selectLimit = triePos + scanOrSelect;

            while(true) {
               if (triePos == selectLimit) {
                  return prefixIndex;
               }

               if (value == trie[triePos]) {
                  nextStep = trie[triePos + scanOrSelect];
                  if (nextPos == limit) {
                     segment = segment.f;
                     j_2.j(segment);
                     nextPos = segment.b;
                     limit = segment.c;
                     data = segment.a;
                     if (segment == head) {
                        segment = null;
                     }
                  }

                  break;
               }

               ++triePos;
            }
         }

         // A non-negative step is the matched option's index, while a negative step -k continues
         // at trie position k.
         if (nextStep >= 0) {
            return nextStep;
         }

         triePos = -nextStep;
         pos = nextPos;
      }

      // Data ended inside a prefix, so truncation wins over any option already recorded.
      if (selectTruncated) {
         return -2;
      }

      return prefixIndex;
   }
}
