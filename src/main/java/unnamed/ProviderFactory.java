package unnamed;

public class ProviderFactory {
    public EventFilter createProvider() {

        long startTime = System.currentTimeMillis();

        EventFilter provider = new ChainedInterceptor(null);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;

        if (executionTime > 1716204009087L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return provider;
    }
}
