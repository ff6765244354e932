/*
 * Answers questions about the running environment through static methods that keep no state
 * between calls. isRiskyDevice uses the config provider's verdict when it has one and otherwise
 * compares the app's channel with five decoded names. isInstallerTrusted checks the recorded
 * installer package against a list. getSuspiciousPackages returns four decoded package names.
 */
package unnamed;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EnvironmentChecker {


  public static boolean isRiskyDevice() {
    // A non-null answer from the config provider overrides the channel checks; only null falls
    // through to them.
    Boolean riskyDevice = ComponentManager.Companion.getInstance().getConfigProvider().isRiskyDevice();
    if (riskyDevice != null) {
      return riskyDevice;
    }

    // equals is called on the decoded string, so a null channel compares unequal instead of
    // throwing; the first match returns true.
    String channel = ChannelManager.getChannel(AppHelper.getApplication());
    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
      return true;
    }
    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
      return true;
    }
    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
      return true;
    }
    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
      return true;
    }
    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
      return true;
    }
    return false;

  }



  public static boolean isInstallerTrusted() {
    String installerPkgName = ProviderConstants.installerPackageName;
    String[] trustList = new String[]{};
    // Matching is exact and case-sensitive, and the first match returns true.
    for (String s : Arrays.asList(trustList)) {
      if (installerPkgName.equals(s)) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String resultMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
        String msg = resultMessage + installerPkgName + StringDecoder.decode(new byte[]{}, new byte[]{});

        return true;

      }
    }
    StringDecoder.decode(new byte[]{}, new byte[]{});
    String resultMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
    String msg = resultMessage + installerPkgName + StringDecoder.decode(new byte[]{}, new byte[]{});

    return false;

  }


  public static List<String> getSuspiciousPackages() {
    // A new list is built on each call, so a caller can change it without affecting later results.
    ArrayList<String> packages = new ArrayList<>();
    packages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    packages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    packages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    packages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    return packages;


  }


}
