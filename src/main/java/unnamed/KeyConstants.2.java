package unnamed;

public interface KeyConstants {

    interface KeyHolder {

        String VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});

    }

}
