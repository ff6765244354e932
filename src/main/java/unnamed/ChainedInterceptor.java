/*
 * Decides whether an event is intercepted, returning true to intercept and otherwise handing the
 * event to the next filter in the chain. It checks the event id against a whitelist from
 * AppConfig2 and against three decoded special ids, each of which has its own condition on the
 * event data.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

public class ChainedInterceptor implements EventFilter {
  private final EventFilter next; // 下一个过滤器

  public ChainedInterceptor(EventFilter next) {
    this.next = next; // 构造函数接受下一个过滤器
  }

  @Override
  public boolean filter(String eventId, JSONObject eventData) {
    List<String> list = ModuleRegistry
            .getModule(AppConfig2.class).getWhitelist();

    // True when a decoded int field is 0 or absent and a decoded boolean field is false or absent.
    boolean json_data_null = eventData.optInt(
            StringDecoder.decode(new byte[]{}, new byte[]{})) == 0 && !eventData.optBoolean(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
    // A null or empty whitelist counts as not whitelisted.
    boolean in_whitelist = list != null && list.size() > 0
            && list.contains(eventId);
    // 在白名单中并且返回码不为200
    boolean http_200 = in_whitelist
            && eventData.optInt(
            StringDecoder.decode(new byte[]{}, new byte[]{})) != 200;
    boolean data_null_interceptor = StringDecoder.decode(new byte[]{}, new byte[]{})
            .equals(eventId);
    boolean http_200_interceptor = StringDecoder
            .decode(new byte[]{}, new byte[]{})
            .equals(eventId);
    boolean plugin_interceptor = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventId);
    // Ordinary ids are intercepted whenever they are whitelisted. A special id is intercepted only
    // when its own condition holds; otherwise it falls through to the next filter.
    if (!data_null_interceptor && !http_200_interceptor &&
            !plugin_interceptor) {
      if (in_whitelist) {
        return true; // 拦截数据
      }
    } else if (data_null_interceptor && json_data_null ||
        (http_200_interceptor && http_200) ||
        (plugin_interceptor && in_whitelist)) {
      return true; // 拦截数据
    }

    // At the end of the chain (next is null) the event is not intercepted.
    return next != null && next.filter(eventId, eventData); // 传递给下一个过滤器
  }
}
