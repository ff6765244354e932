package unnamed;

/** The config AdDisplayerImpl keeps a field of (written from it; nothing reads or sets a member of it). */
public class AdConfig6 {
}
