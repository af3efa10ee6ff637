package android.framework.network;

import android.content.Context;
import android.framework.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class ServerUrlResolver {
    //当前使用的服务器url
    static String currentUrl = "";
    //最近一次访问服务器的时间
    public static long lastAccessTime = 0;
    //最近一次获取列表的时间
    static long lastCheckTime = System.currentTimeMillis();
    //最多十秒查一次
    static long checkIntervalMs = 10 * 1000;

    /**
     * 返回当前可用的服务器url，超过检测间隔时重新获取可用服务器列表
     */
    static String resolveUrl() {
        // testedUrls is cleared on every call, so repeat protection covers only one resolution.
        testedUrls.clear();
        boolean isGetNew = false;
        // Example: with lastCheckTime 20000 ms ago and the 10000 ms interval, a refresh is due and
        // lastCheckTime resets to now. At 5000 ms nothing is refreshed. Because lastCheckTime
        // starts at class load, the first refresh comes only after ten seconds.
        if (System.currentTimeMillis() - lastCheckTime > checkIntervalMs) {
            lastCheckTime = System.currentTimeMillis();
            //超过时间间隔，需要获取一次最新的列表
            isGetNew = true;
        }

        // With an empty cache, only the saved URL is tried, without list checks. If it is
        // unreachable, currentUrl stays empty, and the next call tries again.
        if ("".equals(currentUrl)) {
            String url = AppConfig.appContext.getSharedPreferences(
                    "serverurldata", Context.MODE_PRIVATE).getString("serverUrl", "");
            //当前没有可用的url，先尝试本地保存的服务器url
            currentUrl = resolveFromCandidates(new String[]{url}, false);
        } else if (isGetNew) {
            //定期获取最新的可用服务器列表，从中取一个可用的
            //若当前url无法访问，就检测已知的每一个服务器是否可以访问

            try {
                //试图连接当前url去获取最新的可用服务器列表
                String serverListStr = DataTransferClient.detect("detect");
                // An empty list keeps currentUrl as it is.
                if (serverListStr == null || "".equals(serverListStr)) {
                    //如果获取的列表为空，不再进行初始化工作
                } else {
                    //更新最新的可用服务器列表
                    String nowServerUrl = DataTransferClient.getServiceUrl();
                    // The URL that just served a list is marked tested, so the recursive walk does
                    // not ask it again.
                    if (!testedUrls.contains(nowServerUrl))
                        testedUrls.add(nowServerUrl);
                    currentUrl = resolveFromCandidates(parseUrls(serverListStr), true);
                    if ("".equals(currentUrl)) {
                        // If no listed server produces a usable result, any reachable known URL is
                        // accepted without list checks.
                        currentUrl = resolveFromCandidates(knownUrls.toArray(new String[knownUrls.size()]), false);
                    }
                }
            } catch (Exception ex) {
                //当前url无法获取服务器列表，在每一个已知的服务器中找出一个可用的
                currentUrl = resolveFromCandidates(knownUrls.toArray(new String[knownUrls.size()]), false);
            }

        }
        // Recorded on every call, even when no server was contacted.
        lastAccessTime = System.currentTimeMillis();
        return currentUrl;
    }

    /**
     * @param urls            url候选列表
     * @param isDetectSucceed 为true时，不仅可以检测连接正常，还要检测获取到服务器列表，如果为false,只要是能链接正常，就返回当前url
     */
    static String resolveFromCandidates(String[] urls, boolean isDetectSucceed) {
        String resultUrl = "";
        for (int i = 0; i < urls.length; i++) {
            String nowUrl = urls[i];

            // probeServer also points DataTransferClient at nowUrl, so after a failed walk the
            // client is left on the last URL tried.
            resultUrl = probeServer(nowUrl);
            if ("".equals(resultUrl)) {
                //去尝试下一个
                continue;
            } else {
                //可以连通，并且已经设置了DataTransferClient的服务url
                try {

                    // In list mode, an untested reachable server is asked for its list. An empty
                    // list still returns this reachable URL. A non-empty list replaces the result
                    // with the recursive answer, and an empty answer moves on to the next
                    // candidate. Already tested servers are returned directly.
                    if (isDetectSucceed && !testedUrls.contains(nowUrl)) {
                        //再通过当前的url试图去获取服务器列表
                        String serverListStr = DataTransferClient.detect("detect");
                        if (serverListStr == null || "".equals(serverListStr)) {
                            //如果获取的列表为空，不再进行初始化工作
                        } else {
                            testedUrls.add(nowUrl);
                            // nowUrl is added to testedUrls before recursing, so each URL starts
                            // at most one nested walk per resolveUrl call, which bounds the depth.
                            resultUrl = resolveFromCandidates(parseUrls(serverListStr), true);
                        }
                    }

                    if (!"".equals(resultUrl)) {
                        return resultUrl;
                    }
                } catch (Exception ex) {
                    //获取服务器列表出错，去尝试下一个
                }
            }
        }
        // The empty string means no candidate was usable.
        return "";
    }

    public static void setCurrentUrl(String url) {
        currentUrl = url;
    }

    //所有已知的url，新发现的放在最前面
    static List<String> knownUrls = new ArrayList<>();
    //检测获取过可用服务器列表的url
    static List<String> testedUrls = new ArrayList<>();

    //从字符串解析出以http://开头的urls,没有则返回空数组
    static String[] parseUrls(String serverUrlsStr) {
        List<String> resultList = new ArrayList<>();
        //格式：多个url之间以|分隔
        String[] urls = serverUrlsStr.split("\\|");
        for (String nowUrl : urls) {
            if (nowUrl == null || "".equals(nowUrl.trim())) continue;
            if (nowUrl.length() > 7) {
                if ("http://".equals(nowUrl.substring(0, 7))) {
                    resultList.add(nowUrl);
                    //一直放在的前面
                    if (!knownUrls.contains(nowUrl)) {
                        knownUrls.add(0, nowUrl);
                    }
                }
            }
        }
        return resultList.toArray(new String[resultList.size()]);
    }

    /**
     * 检测此url的服务器是否可以连通，并将它返回的url列表加入已知列表
     *
     * @param nowServerUrl 要检测的服务器url
     * @return 可以连通时返回该服务器url，否则返回空字符串
     */
    static String probeServer(String nowServerUrl) {
        //在所有已知的url的最前面发现新的url
        if (!knownUrls.contains(nowServerUrl)) {
            // The candidate joins knownUrls before it is tried, so unreachable URLs also enter the
            // fallback pool.
            knownUrls.add(0, nowServerUrl);
        }

        lastAccessTime = System.currentTimeMillis();
        new DataTransferClient();
        DataTransferClient.setServiceUrl(nowServerUrl);

        String resutlUrl = "";
        try {
            //通过检测获取所有的url列表
            String serverListStr = DataTransferClient.detect("init");
            // Reachability is judged only by detect not throwing, so an empty or null reply still
            // counts as reachable.
            if ("".equals(serverListStr) || serverListStr == null) {
            } else {
                //将返回的url列表加到已知列表
                String nowServerUrls[] = parseUrls(serverListStr);
                for (String url : nowServerUrls) {
                    if (!knownUrls.contains(url))
                        knownUrls.add(0, url);
                }
            }

        } catch (Exception ex) {
            //主机不可用时会出现连接超时等异常
            return resutlUrl;
        }
        // The value returned is whatever DataTransferClient reports as its service URL after the
        // probe.
        resutlUrl = DataTransferClient.getServiceUrl();
        return resutlUrl;
    }


}
