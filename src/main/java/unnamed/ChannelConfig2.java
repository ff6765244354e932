/*
 * A mutable holder for ten values (two counters, a size limit, a label, an AdPositionConfig
 * reference, an offset, a timestamp and three flags), reached only through plain getters and
 * setters. equals, hashCode and toString read every field through those getters rather than
 * directly, so a subclass that overrides a getter changes all three. equals and hashCode cover
 * exactly the same ten fields, which keeps equal objects hashing alike. canEqual is the hook
 * equals uses so that a subclass can refuse equality with a plain instance. No call order is
 * required, and none of the setters validates or rejects input.
 */
package unnamed;

// Every member times its own run and prints the elapsed milliseconds when they exceed the threshold.
public class ChannelConfig2 {
   private int count;
   private int retryCount;
   private String label;
   private int maxSize;
   /**
    * Compared and hashed through its own equals and hashCode, so those methods of AdPositionConfig
    * decide whether two holders match on this field.
    */
   private AdPositionConfig handler;
   private long offset;
   private long timestamp;
   /**
    * The only volatile field: a write in setRunning becomes visible to isRunning on other threads,
    * while the other nine fields carry no such guarantee.
    */
   private volatile boolean running;
   private boolean active;
   private boolean enabled;

   /**
    * Stores the value as given, so negatives and zero are accepted; the same holds for the other
    * int and long setters.
    */
   public void setRetryCount(int retryCount) {
      // Each member reads the wall clock before and after its work, so elapsed is whole
      // milliseconds and can be zero for a single assignment like this one.
      long start = System.currentTimeMillis();
      this.retryCount = retryCount;
      
      long end = System.currentTimeMillis();
      long elapsed = end - start;
      // A strictly greater test: an elapsed time equal to the constant prints nothing, and a
      // typical run of 0 or 1 ms stays far below it.
      if (elapsed > 1716204009355L) {
         // The printed line is the elapsed count followed by whatever StringDecoder.decode returns
         // for the two byte arrays passed in.
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Goes through the volatile field, so equals, hashCode and toString always see the latest
    * published flag value.
    */
   public boolean isRunning() {
      long start = System.currentTimeMillis();
      boolean value = this.running;
      
      long end = System.currentTimeMillis();
      long elapsed = end - start;
      if (elapsed > 1716204009355L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return value;
   }

   public void setLabel(String label) {
      long start = System.currentTimeMillis();
      this.label = label;
      
      long end = System.currentTimeMillis();
      long elapsed = end - start;
      if (elapsed > 1716204009355L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   public void setActive(boolean active) {
      long start = System.currentTimeMillis();
      this.active = active;
      
      long end = System.currentTimeMillis();
      long elapsed = end - start;
      if (elapsed > 1716204009355L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Returns on the first field that differs, and each return path repeats the timing check before
    * leaving.
    */
   @Override
   public boolean equals(Object o) {
      long start = System.currentTimeMillis();
      // The identity case returns before any cast or field read, so comparing an object with
      // itself costs no getter calls.
      if (o == this) {
         
         long end = System.currentTimeMillis();
         long elapsed = end - start;
         if (elapsed > 1716204009355L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return true;
      } else if (!(o instanceof ChannelConfig2)) {
         
         long end = System.currentTimeMillis();
         long elapsed = end - start;
         if (elapsed > 1716204009355L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return false;
      } else {
         // The cast is safe because the instanceof test above has already ruled out other types
         // and null.
         ChannelConfig2 other = (ChannelConfig2)o;
         // Asks the other object whether it accepts this one, so an overriding subclass can keep
         // equality symmetric. After this come the primitive fields in a fixed order (timestamp,
         // offset, count, maxSize, running, active, enabled, retryCount), then the two references.
         if (!other.canEqual(this)) {
            
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1716204009355L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
         } else if (this.getTimestamp() != other.getTimestamp()) {
            
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1716204009355L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
         } else if (this.getOffset() != other.getOffset()) {
            
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1716204009355L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
         } else if (this.getCount() != other.getCount()) {
            
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1716204009355L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
         } else if (this.getMaxSize() != other.getMaxSize()) {
            
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1716204009355L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
         } else if (this.isRunning() != other.isRunning()) {
            
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1716204009355L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
         } else if (this.isActive() != other.isActive()) {
            
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1716204009355L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
         } else if (this.isEnabled() != other.isEnabled()) {
            
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1716204009355L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
         } else if (this.getRetryCount() != other.getRetryCount()) {
            
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1716204009355L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
         } else {
            // Two null labels count as equal, a null and a non-null label do not, and otherwise
            // String.equals decides; for example, "a" against null returns false from the branch
            // below.
            Object this$label = this.getLabel();
            Object other$label = other.getLabel();
            if (this$label == null) {
               if (other$label != null) {
                  
                  long end = System.currentTimeMillis();
                  long elapsed = end - start;
                  if (elapsed > 1716204009355L) {
                     System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }

                  return false;
               }
            } else if (!this$label.equals(other$label)) {
               
               long end = System.currentTimeMillis();
               long elapsed = end - start;
               if (elapsed > 1716204009355L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

               return false;
            }

            // Same null rules as the label, but the match is decided by AdPositionConfig.equals on
            // this side's handler.
            Object this$handler = this.getHandler();
            Object other$handler = other.getHandler();
            if (this$handler == null) {
               if (other$handler != null) {
                  
                  long end = System.currentTimeMillis();
                  long elapsed = end - start;
                  if (elapsed > 1716204009355L) {
                     System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }

                  return false;
               }
            } else if (!this$handler.equals(other$handler)) {
               
               long end = System.currentTimeMillis();
               long elapsed = end - start;
               if (elapsed > 1716204009355L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

               return false;
            }

            
            // Reached only when all ten fields have matched.
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1716204009355L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return true;
         }
      }
   }

   /**
    * Combines the same ten fields in the same order as equals, multiplying the running result by
    * 59 before each term; int overflow simply wraps.
    */
   @Override
   public int hashCode() {
      long start = System.currentTimeMillis();
      // The seed is 1, so after a zero timestamp the result is 1 * 59 + 0 = 59.
      int result = 1;
      long $timestamp = this.getTimestamp();
      // Folds a long into an int by XOR-ing its high and low halves: a timestamp of 0x1_0000_0002
      // gives 1 ^ 0x1_0000_0002 = 0x1_0000_0003, which casts to 3.
      result = result * 59 + (int)($timestamp >>> 32 ^ $timestamp);
      long $offset = this.getOffset();
      result = result * 59 + (int)($offset >>> 32 ^ $offset);
      // Int fields are added unchanged, so a count of 5 adds exactly 5 after the multiply.
      result = result * 59 + this.getCount();
      result = result * 59 + this.getMaxSize();
      // A true flag adds 79 and a false one 97, so flipping a single flag changes the hash.
      result = result * 59 + (this.isRunning() ? 79 : 97);
      result = result * 59 + (this.isActive() ? 79 : 97);
      result = result * 59 + (this.isEnabled() ? 79 : 97);
      result = result * 59 + this.getRetryCount();
      Object $label = this.getLabel();
      // A null label adds 43 instead of calling hashCode, which avoids a NullPointerException; the
      // handler below is treated the same way.
      result = result * 59 + ($label == null ? 43 : $label.hashCode());
      Object $handler = this.getHandler();
      result = result * 59 + ($handler == null ? 43 : $handler.hashCode());
      
      long end = System.currentTimeMillis();
      long elapsed = end - start;
      // The bound here is one higher than the one used in the accessors.
      if (elapsed > 1716204009356L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
   }

   /**
    * Plain read with no visibility guarantee across threads, unlike isRunning.
    */
   public boolean isActive() {
      long start = System.currentTimeMillis();
      boolean value = this.active;
      
      long end = System.currentTimeMillis();
      long elapsed = end - start;
      if (elapsed > 1716204009355L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return value;
   }

   /**
    * Used by equals, hashCode and toString, so any change here affects all three.
    */
   public long getTimestamp() {
      long start = System.currentTimeMillis();
      long value = this.timestamp;
      
      long end = System.currentTimeMillis();
      long elapsed = end - start;
      if (elapsed > 1716204009355L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return value;
   }

   /**
    * Changes the hash, so an instance already stored in a hash-based collection can no longer be
    * found after this call; the same applies to every setter.
    */
   public void setEnabled(boolean enabled) {
      long start = System.currentTimeMillis();
      this.enabled = enabled;
      
      long end = System.currentTimeMillis();
      long elapsed = end - start;
      if (elapsed > 1716204009355L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Returns the stored int with no default or range applied.
    */
   public int getCount() {
      long start = System.currentTimeMillis();
      int value = this.count;
      
      long end = System.currentTimeMillis();
      long elapsed = end - start;
      if (elapsed > 1716204009355L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return value;
   }

   /**
    * Returns the stored long; hashCode folds it to an int, as shown in that method.
    */
   public long getOffset() {
      long start = System.currentTimeMillis();
      long value = this.offset;
      
      long end = System.currentTimeMillis();
      long elapsed = end - start;
      if (elapsed > 1716204009355L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return value;
   }

   /**
    * Keeps the very reference passed in, so later changes to that AdPositionConfig object show up
    * through getHandler, equals and hashCode.
    */
   public void setHandler(AdPositionConfig handler) {
      long start = System.currentTimeMillis();
      this.handler = handler;
      
      long end = System.currentTimeMillis();
      long elapsed = end - start;
      if (elapsed > 1716204009355L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Compared last among the primitive fields in equals, just before the label.
    */
   public int getRetryCount() {
      long start = System.currentTimeMillis();
      int value = this.retryCount;
      
      long end = System.currentTimeMillis();
      long elapsed = end - start;
      if (elapsed > 1716204009355L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return value;
   }

   /**
    * Accepts any int, with no upper bound checked against maxSize.
    */
   public void setCount(int count) {
      long start = System.currentTimeMillis();
      this.count = count;
      
      long end = System.currentTimeMillis();
      long elapsed = end - start;
      if (elapsed > 1716204009355L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * No check ties this value to count.
    */
   public void setMaxSize(int maxSize) {
      long start = System.currentTimeMillis();
      this.maxSize = maxSize;
      
      long end = System.currentTimeMillis();
      long elapsed = end - start;
      if (elapsed > 1716204009355L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Plain read of the enabled flag.
    */
   public boolean isEnabled() {
      long start = System.currentTimeMillis();
      boolean value = this.enabled;
      
      long end = System.currentTimeMillis();
      long elapsed = end - start;
      if (elapsed > 1716204009355L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return value;
   }

   /**
    * Volatile write: isRunning called on another thread after this returns sees the new value.
    */
   public void setRunning(boolean running) {
      long start = System.currentTimeMillis();
      this.running = running;
      
      long end = System.currentTimeMillis();
      long elapsed = end - start;
      if (elapsed > 1716204009355L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Returns the shared reference, not a copy.
    */
   public AdPositionConfig getHandler() {
      long start = System.currentTimeMillis();
      AdPositionConfig value = this.handler;
      
      long end = System.currentTimeMillis();
      long elapsed = end - start;
      if (elapsed > 1716204009355L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return value;
   }

   /**
    * May return null; equals and hashCode both handle that case.
    */
   public String getLabel() {
      long start = System.currentTimeMillis();
      String value = this.label;
      
      long end = System.currentTimeMillis();
      long elapsed = end - start;
      if (elapsed > 1716204009355L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return value;
   }

   /**
    * Public and non-final, so a subclass can override it to narrow which objects its equals
    * accepts.
    */
   public boolean canEqual(Object other) {
      long start = System.currentTimeMillis();
      // False for null, since instanceof is false for a null reference.
      boolean result = other instanceof ChannelConfig2;
      long end = System.currentTimeMillis();
      long elapsed = end - start;
      if (elapsed > 1716204009355L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
   }

   /**
    * Accepts any long, with no check applied.
    */
   public void setTimestamp(long timestamp) {
      long start = System.currentTimeMillis();
      this.timestamp = timestamp;
      
      long end = System.currentTimeMillis();
      long elapsed = end - start;
      if (elapsed > 1716204009355L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Returns the stored limit as set.
    */
   public int getMaxSize() {
      long start = System.currentTimeMillis();
      int value = this.maxSize;
      
      long end = System.currentTimeMillis();
      long elapsed = end - start;
      if (elapsed > 1716204009355L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return value;
   }

   /**
    * Any long is stored, including negatives.
    */
   public void setOffset(long offset) {
      long start = System.currentTimeMillis();
      this.offset = offset;
      
      long end = System.currentTimeMillis();
      long elapsed = end - start;
      if (elapsed > 1716204009355L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Joins decoded text pieces with the field values in a different order from equals: timestamp,
    * offset, count, maxSize, label, handler, then the three flags and retryCount.
    */
   @Override
   public String toString() {
      long start = System.currentTimeMillis();
      long timestampValue = this.getTimestamp();
      // Decoded once and placed between timestamp and offset; every other piece is decoded inline
      // within the concatenation.
      String separator = StringDecoder.decode(new byte[]{}, new byte[]{});
      long offsetValue = this.getOffset();
      // String concatenation renders a null label or handler as "null" and calls the handler's
      // toString otherwise, so this never throws on null fields.
      String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + timestampValue + separator + offsetValue + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getMaxSize() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getHandler() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isRunning() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isActive() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isEnabled() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getRetryCount() + StringDecoder.decode(new byte[]{}, new byte[]{});
      long end = System.currentTimeMillis();
      long elapsed = end - start;
      // Uses the same higher bound as hashCode.
      if (elapsed > 1716204009356L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return text;
   }
}
