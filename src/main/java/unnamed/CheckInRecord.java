package unnamed;

/**
 * One check-in rule of the stored rule list (written from its reader, {@link CheckInHelper#checkIn}): the rule
 * applies to devices whose id ends in {@code deviceIdTail}.
 */
public class CheckInRecord {
    public String deviceIdTail;
    public Integer dayRule;
    public Integer countRule;
}
