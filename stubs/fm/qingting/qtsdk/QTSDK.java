/*
 * Small working replacement of the QingTing SDK (not served by any registry). The content requests answer
 * from a catalog: one JSON file named by the system property "qtsdk.catalog" (default
 * stubs/sample-catalog.json, relative to the working directory), read again on every request.
 * startAuthorize is a stand-in for the sign-in: no account or server is involved, it completes with a fixed
 * local token. startQTPay is a billing stand-in: it answers "1" (unpaid); only a test's own call to
 * setPayAnswerForTests(true) makes it answer "0" (paid).
 */
package fm.qingting.qtsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import fm.qingting.qtsdk.api.QTUserCenter;
import fm.qingting.qtsdk.callbacks.QTAuthCallBack;
import fm.qingting.qtsdk.callbacks.QTCallback;
import fm.qingting.qtsdk.entity.Category;
import fm.qingting.qtsdk.entity.Channel;
import fm.qingting.qtsdk.entity.ChannelProgram;
import fm.qingting.qtsdk.entity.QTListEntity;
import fm.qingting.qtsdk.entity.SimpleChannel;
import fm.qingting.qtsdk.entity.UserToken;

/**
 * The SDK's requests. Every answer is posted to the main thread: the callback gets the result, or a
 * QTException for an unknown id or an unreadable catalog. List answers come in pages of 30, page 1 first.
 */
public class QTSDK {

    private static final int PAGE_SIZE = 30;
    private static final String LOCAL_USER_ID = "local-user";

    private static boolean sPayAnswerPaid;

    /** The catalog file: categories, channels, and each channel's programs keyed by channel id. */
    private static class Catalog {
        List<Category> categories;
        List<Channel> channels;
        Map<Integer, List<ChannelProgram>> programs;
    }

    /** Works out an answer from the catalog. */
    private interface Answer<T> {
        T from(Catalog catalog) throws QTException;
    }

    public static void requestChannelOnDemandCategories(QTCallback<List<Category>> cb) {
        answer(cb, catalog -> catalog.categories);
    }

    public static void requestChannelOnDemandList(int categoryId, String order, int page,
                                                  QTCallback<QTListEntity<Channel>> cb) {
        answer(cb, catalog -> {
            if (catalog.categories.stream().noneMatch(c -> c.getId() == categoryId)) {
                throw new QTException("unknown category " + categoryId);
            }
            List<Channel> channels = new ArrayList<>();
            for (Channel channel : catalog.channels) {
                if (channel.getCategories().stream().anyMatch(c -> c.getId() == categoryId)) {
                    channels.add(channel);
                }
            }
            if ("bytrend".equals(order)) {
                channels.sort(Comparator.comparingLong(Channel::getPlayCount).reversed());
            }
            return page(channels, page);
        });
    }

    public static void requestChannelOnDemand(int channelId, QTCallback<Channel> cb) {
        answer(cb, catalog -> channel(catalog, channelId));
    }

    public static void requestChannelOnDemandProgramList(int channelId, int page,
                                                         QTCallback<QTListEntity<ChannelProgram>> cb) {
        answer(cb, catalog -> {
            channel(catalog, channelId);
            List<ChannelProgram> programs = new ArrayList<>(catalog.programs.getOrDefault(channelId, List.of()));
            programs.sort(Comparator.comparingInt(ChannelProgram::getSequence));
            return page(programs, page);
        });
    }

    public static void requestChannelOnDemandSearch(String keyword, int page,
                                                    QTCallback<QTListEntity<SimpleChannel>> cb) {
        answer(cb, catalog -> {
            List<SimpleChannel> hits = new ArrayList<>();
            for (Channel channel : catalog.channels) {
                if (channel.getTitle().contains(keyword)) {
                    hits.add(new SimpleChannel(channel.getId(), channel.getTitle(),
                            channel.getThumbs().getMediumThumb()));
                }
            }
            return page(hits, page);
        });
    }

    /** Sign-in stand-in: completes with a fixed local token and remembers its user id in QTUserCenter. */
    public static void startAuthorize(Activity activity, QTAuthCallBack cb) {
        new Handler(Looper.getMainLooper()).post(() -> {
            int expiresIn = 7200;
            UserToken token = new UserToken("local-access-token", expiresIn,
                    System.currentTimeMillis() + expiresIn * 1000L, "local-refresh-token", LOCAL_USER_ID);
            QTUserCenter.setQTUserId(LOCAL_USER_ID);
            cb.onComplete(token);
        });
    }

    /** Billing stand-in: answers "1" (unpaid), or "0" (paid) after a test's setPayAnswerForTests(true). */
    public static void startQTPay(String itemId, String programId, QTCallback<String> cb) {
        String result = sPayAnswerPaid ? "0" : "1";
        new Handler(Looper.getMainLooper()).post(() -> cb.done(result, null));
    }

    /** Only a test calls this. */
    public static void setPayAnswerForTests(boolean paid) {
        sPayAnswerPaid = paid;
    }

    private static <T> void answer(QTCallback<T> cb, Answer<T> answer) {
        new Handler(Looper.getMainLooper()).post(() -> {
            T result;
            try {
                result = answer.from(readCatalog());
            } catch (QTException e) {
                cb.done(null, e);
                return;
            }
            cb.done(result, null);
        });
    }

    private static Catalog readCatalog() throws QTException {
        String path = System.getProperty("qtsdk.catalog", "stubs/sample-catalog.json");
        try (Reader reader = Files.newBufferedReader(Paths.get(path))) {
            return new Gson().fromJson(reader, Catalog.class);
        } catch (IOException | JsonParseException e) {
            throw new QTException("cannot read catalog " + path + ": " + e.getMessage());
        }
    }

    private static Channel channel(Catalog catalog, int channelId) throws QTException {
        for (Channel channel : catalog.channels) {
            if (channel.getId() == channelId) {
                return channel;
            }
        }
        throw new QTException("unknown channel " + channelId);
    }

    private static <T> QTListEntity<T> page(List<T> items, int page) {
        int from = Math.min((page - 1) * PAGE_SIZE, items.size());
        int to = Math.min(from + PAGE_SIZE, items.size());
        return new QTListEntity<>(new ArrayList<>(items.subList(from, to)));
    }
}
