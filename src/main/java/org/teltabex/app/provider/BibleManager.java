/*
 * Loads Bible metadata for each version from bundled JSON assets. It answers template, chapter and
 * verse-text lookups for whichever version is currently loaded. Parsed content is cached by
 * version code in a static map. The singleton holds the active version's content and template
 * list: it is set at construction from the stored setting and refreshed by reload. The nested
 * BibleVersion enum builds audio, share and feedback URLs, and can read another version's
 * description or thumbnail without switching the active one. BibleCategory maps a template key to
 * a color by key range.
 */
package org.teltabex.app.provider;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.common.Constants;
import org.teltabex.app.model.BibleChapter;
import org.teltabex.app.model.BibleContentItemJson;
import org.teltabex.app.model.BibleSection;
import org.teltabex.app.model.BibleTemplate;
import org.teltabex.app.utils.PublicFunction;
import org.teltabex.app.utils.SettingsStoreUtils;

public class BibleManager {
    static private BibleManager instance = null;
    /**
     * The map is static and keyed by version code, so each version's index.json is parsed on its
     * first request and reused after that.
     */
    private static final HashMap<String, BibleContentItemJson> gTemplates = new HashMap<>();
    private ArrayList<BibleTemplate> mTemplates = null;
    public BibleContentItemJson bibleContentItemJson = null;

    public static BibleManager getInstance() {
        if (instance == null) {
            instance = new BibleManager();
        }
        return instance;
    }

    private synchronized void initBible() {
        BibleVersion version = BibleVersion.convertVersion(SettingsStoreUtils.getBibleVersion(AppContext.getInstance()));
        // If the stored setting names no known version, the currently held content is left
        // unchanged.
        if (version == null) return;
        initBibleByVersion(version);
    }

    private BibleManager() {
        initBible();
    }

    /**
     * On a cache miss, reads assets bible/<code>/index.json, parses it with Gson, tags each
     * template with the version code and caches the result. On a hit, it only points the active
     * fields at the cached content. Both paths replace bibleContentItemJson and mTemplates, which
     * is why contentFor restores them afterwards.
     */
    synchronized void initBibleByVersion(BibleVersion version) {
        BibleContentItemJson cache = gTemplates.get(version.code);
        if (cache == null) {
            String json = PublicFunction.getTextFromAsset("bible/" + version.getCode() + "/index.json");
            Gson gson = new Gson();
            cache = gson.fromJson(json, new TypeToken<BibleContentItemJson>() {
            }.getType());
            mTemplates = cache.templates;
            // If the file has no templates, the active list is set to an empty list instead of
            // null.
            if (this.mTemplates == null) {
                mTemplates = new ArrayList<>();
            }
            for (BibleTemplate template : mTemplates) {
                template.thisCode = version.code;
            }
            gTemplates.put(version.code, cache);
            this.bibleContentItemJson = cache;
        } else {
            this.bibleContentItemJson = cache;
            mTemplates = cache.templates;
        }
    }

    /**
     * Re-reads the version setting so that a changed choice takes effect. Versions already cached
     * are not parsed again.
     */
    public void reload() {
        initBible();
    }

    /**
     * Saves the active content and templates, then loads the requested version through the shared
     * path and keeps its content. It then puts the saved fields back. The whole swap runs under
     * this object's lock, so no other synchronized load can run between the steps.
     */
    private synchronized BibleContentItemJson contentFor(BibleVersion version) {
        BibleContentItemJson current = bibleContentItemJson;
        ArrayList<BibleTemplate> templates = mTemplates;
        initBibleByVersion(version);
        BibleContentItemJson result = bibleContentItemJson;
        bibleContentItemJson = current;
        mTemplates = templates;
        return result;
    }

    public List<BibleTemplate> getTemplates() {
        return mTemplates;
    }

    /**
     * Searches the active version's templates in order by key and returns the first match, or null
     * if none matches.
     */
    public BibleTemplate getTemplate(int template) {
        for (BibleTemplate t : mTemplates) {
            if (t.getKey() == template) {
                return t;
            }
        }

        return null;
    }

    public String getBibleTemplateTitle(int key) {
        BibleTemplate t = getTemplate(key);
        if (t != null) return t.getTitle();
        return "";
    }

    /**
     * Returns the first template whose short title appears anywhere inside the given title, so
     * list order decides the result when several short titles match.
     */
    public BibleTemplate getTemplateByShortTitle(String title) {
        for (BibleTemplate t : mTemplates) {
            if (title.contains(t.getStitle())) {
                return t;
            }
        }
        return null;
    }

    /**
     * Looks up the template through the singleton, then scans its chapters for chapterKey. Returns
     * null if either the template or the chapter list is missing.
     */
    public BibleChapter getCurrentChapterBy(int template, int chapterKey) {
        BibleTemplate t = getInstance().getTemplate(template);
        if (t != null && t.getChapters() != null) {
            for (BibleChapter c : t.getChapters()) {
                if (c.getKey() == chapterKey) {
                    return c;
                }
            }
        }
        return null;
    }

    /**
     * row chooses what is returned. Zero or more gives that section's content, and -5 gives the
     * whole chapter's content. Any other value, a missing template or a missing section gives an
     * empty string. When the chapter has no sections yet, the template's Load is called before any
     * lookup.
     */
    public String getContentByTemplate(int template, int chapter, int row) {
        BibleTemplate t = getInstance().getTemplate(template);
        if (t != null) {
            BibleChapter c = t.getChapter(chapter);
            if (c.getSections().isEmpty()) {
                t.Load();
            }
            if (row > -1) {
                BibleSection section = c.getSection(row);
                if (section != null) {
                    return section.getContent();
                }
            }

            if (row == -5) {
                return c.getContent();
            }
        }
        return "";
    }

    public BibleVersion getVersion() {
        return BibleVersion.currentVersion();
    }

    public enum BibleVersion implements Serializable {
        ccb("ccb", "Christian Community Bible", 3),
        Sigao("sigao", "思高圣经", 1),
        Muling("muling", "牧灵圣经", 2),
        ;

        private final String code;
        private final String name;
        private final int index;

        BibleVersion(String code, String name, int index) {
            this.code = code;
            this.name = name;
            this.index = index;
        }

        /**
         * Matches the version code without regard to case, so SIGAO gives Sigao. An unknown code
         * gives null.
         */
        public static BibleVersion convertVersion(String version) {
            String lowerVersion = version.toLowerCase();
            BibleVersion ret = null;
            switch (lowerVersion) {
                case "sigao":
                    ret = Sigao;
                    break;
                case "ccb":
                    ret = ccb;
                    break;
                case "muling":
                    ret = Muling;
                    break;
            }
            return ret;
        }

        public String getBigTitle() {
            if (this == ccb) {
                return "CCB";
            } else if (this == Muling) {
                return "牧灵";
            } else if (this == Sigao) {
                return "思高";
            }
            return "";
        }

        public String getCode() {
            return code;
        }

        public int getIndex() {
            return index;
        }

        public String getName() {
            return name;
        }

        public String getPlayMP3URL(int template, int chapter) {
            // Template and chapter are zero-padded to three digits under the version's audio
            // folder on Constants.SERVER. For example, template 5 and chapter 12 give a URL ending
            // in /audio/005/012.mp3.
            return String.format("%s%03d/%03d.mp3", Constants.SERVER + "/media/bible/" + this.code + "/audio/", template, chapter);
        }

        /**
         * Only positive parts are added. For example, template 3, chapter 0 and section 7 give
         * &template=3&section=7. The time parameter and the optional uid parameter come after
         * them.
         */
        public String getShareURL(int template, int chapter, int section) {
            String params = "";
            if (template > 0) {
                params += "&template=" + template;
            }
            if (chapter > 0) {
                params += "&chapter=" + chapter;
            }
            if (section > 0) {
                params += "&section=" + section;
            }
            return Constants.SERVER + "/index.php?m=bible" + params + "&" + getRandomLink();
        }

        public String getFeedBackURL(int template, int chapter, int section) {
            String params = "";
            if (template > 0) {
                params += "&template=" + template;
            }
            if (chapter > 0) {
                params += "&chapter=" + chapter;
            }
            if (section > 0) {
                params += "&section=" + section;
            }
            // Same query as getShareURL, with the version code appended at the end.
            return Constants.SERVER + "/index.php?m=bible" + params + "&" + getRandomLink() + "&version=" + this.getCode();
        }

        /**
         * Unlike convertVersion, this never returns null. ccb and muling match their own codes,
         * and any other stored value falls to Sigao.
         */
        public static BibleVersion currentVersion() {
            String curr = SettingsStoreUtils.getBibleVersion(AppContext.getInstance()).toLowerCase();
            BibleVersion version = BibleVersion.ccb;
            if (!curr.equals(ccb.code)) {
                version = BibleVersion.Muling;
                if (!curr.equals(Muling.code)) {
                    version = BibleVersion.Sigao;
                }
            }
            return version;
        }

        /**
         * time is the current millisecond clock. uid is added only when a user is logged in.
         */
        private String getRandomLink() {
            String result = "time=" + System.currentTimeMillis();
            if (UserManager.Companion.getInstance().isLogin()) {
                result = result + "&uid=" + Objects.requireNonNull(UserManager.Companion.getInstance().getUserInfo()).getId();
            }

            return result;
        }

        public String getStitleValue() {
            if (this == ccb) {
                return "CCB";
            }
            return name;
        }

        /**
         * Reads this version's content without changing which version the shared manager holds,
         * so what getTemplates returns afterwards stays the same.
         */
        public String getBibleIntrol() {
            BibleManager manager = BibleManager.getInstance();
            return manager.contentFor(this).description.replace("[br]", "\n");
        }

        public String getBibleIcon() {
            BibleManager manager = BibleManager.getInstance();
            // Like getBibleIntrol, this reads the other version's content through contentFor, so
            // the active version is not changed.
            return manager.contentFor(this).thumbnail;
        }
    }

    public enum BibleCategory {
        Law(1),
        OldHistory(6),
        PoetryAndWisdom(22),
        MajorProphets(29),
        MinorProphets(35),
        Gospels(47),
        NewHistory(51),
        PaulLetters(52),
        GeneralLetters(66),
        Prophecy(73),
        ;
        private int val;

        BibleCategory(int c) {
            val = c;
        }

        public int value() {
            return val;
        }

        /**
         * Each key is compared against the start value of the next category. Keys below 6,
         * including 0, are green, keys 6 to 21 are blue, and so on, with 73 and above light blue.
         * For example, key 40 is not below 35 but is below 47, so it gets red. The color resource
         * is resolved through the application context.
         */
        public static int getColorByTemplate(int templateKey) {
            int color = R.color.blue;
            if (templateKey < BibleCategory.OldHistory.val) {
                color = R.color.green;
            } else if (templateKey < BibleCategory.PoetryAndWisdom.val) {
                color = R.color.blue;
            } else if (templateKey < BibleCategory.MajorProphets.val) {
                color = R.color.purple;
            } else if (templateKey < BibleCategory.MinorProphets.val) {
                color = R.color.yellow;
            } else if (templateKey < BibleCategory.Gospels.val) {
                color = R.color.red;
            } else if (templateKey < BibleCategory.NewHistory.val) {
                color = R.color.dark_green;
            } else if (templateKey < BibleCategory.PaulLetters.val) {
                color = R.color.pink;
            } else if (templateKey < BibleCategory.GeneralLetters.val) {
                color = R.color.orange;
            } else if (templateKey < BibleCategory.Prophecy.val) {
                color = R.color.light_green;
            } else {
                color = R.color.light_blue;
            }
            return ContextCompat.getColor(AppContext.getInstance(), color);
        }
    }
}
