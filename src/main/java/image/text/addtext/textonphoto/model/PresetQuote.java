package image.text.addtext.textonphoto.model;

/** A bundled quote, read by Gson from assets/quotes/quotes_en.json: its category and its text. */
public class PresetQuote {
    private String cate;
    private String content;

    public String getCate() {
        return cate;
    }

    public String getContent() {
        return content;
    }
}
