/*
 * Three shared string constants, each decoded once when the interface initializes.
 */
package unnamed;

public interface NotifyConstants {

     String firstConstant = Keys.decode(new byte[]{}, new byte[]{});

     String secondConstant = Keys.decode(new byte[]{}, new byte[]{});

     String thirdConstant = Keys.decode(new byte[]{}, new byte[]{});
}
