/*
 * Holds fourteen string constants, each produced by the same IIi1Ill call when the interface is
 * first initialised. Implementing classes and callers read them as plain static fields.
 */
package unnamed;

public interface TextConstants {

    /**
     * Interface fields are implicitly public, static and final, so each call runs once at
     * interface initialisation and the result is shared by every reader.
     */
    String textH = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
    String textJ = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});

    String textC = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
    String textA = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
    String textB = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});

    String textN = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
    String textD = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
    String textE = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});

    String textF = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
    String textG = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});

    String textK = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
    String textI = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});

    String textL = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
    String textM = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});

}
