package unnamed;

/** Business settings an app may hand the main screen (IMainBusinessService.getBusinessConfig). */
public interface BusinessConfig {
}
