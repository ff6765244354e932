package unnamed;

/** Marks the beans whose {@code @JSONField} fields {@link AnnotatedPropertyFilter} keeps (written from it). */
public interface FilterSubject {
}
