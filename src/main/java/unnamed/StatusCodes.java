/*
 * A shared label and three integer codes; the first two codes are equal.
 */
package unnamed;

public interface StatusCodes {

    String label = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
    int primaryCode = 1090;
    int secondaryCode = 1090;
    int fallbackCode = 1080;
}
