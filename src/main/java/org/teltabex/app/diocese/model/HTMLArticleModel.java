/*
 * Builds an HTML page for a news article: a title heading, a subtitle with time and author, the
 * article body, a list of tag links and a submission footer. The two builders differ only in tag
 * link format: createNewsContent puts the given organisation id into each link, while
 * createAppNewsContent links by tag id alone. Both read news, so it must be set before either is
 * called.
 */
package org.teltabex.app.diocese.model;

import android.text.TextUtils;

import java.util.List;

import org.teltabex.app.model.newMusic.NameIDJson;

public class HTMLArticleModel {
    public ArticleEntityModel news;
    public List<NameIDJson> tags;

    /**
     * Escapes HTML special characters in text fields; null passes through, and StringBuilder then
     * appends the word "null".
     */
    private static String htmlText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    public String createNewsContent(int id ){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<h3 class=\"title\">");
        stringBuilder.append(htmlText(news.title));
        stringBuilder.append("</h3><span class=\"subtitle\">");
        // The timer text is appended unescaped and includes the read label when the click count is
        // non-zero.
        String timer = news.getModelTimer();
        stringBuilder.append(timer);
        stringBuilder.append("&nbsp;");
        stringBuilder.append(htmlText(news.author));
        stringBuilder.append("</span>");

        // Content is appended raw, so it is expected to be HTML already.
        stringBuilder.append(news.content);

      stringBuilder.append("<div class=\"tag-list\"><ul>");
      // A missing or empty tag list still emits an empty list container.
      if (tags != null && !tags.isEmpty()){
          for (NameIDJson tag:tags){
              // Example: id 3 with tag id 9 gives query parameters ending org_id=3&id=9, followed
              // by "#" and the escaped tag name.
              stringBuilder.append("<li><a href= \"https://www.news.example/index.php?m=org&module=tag&org_id=");
              stringBuilder.append(id);
              stringBuilder.append("&id=");
              stringBuilder.append(tag.id);
              stringBuilder.append("\">#");
              stringBuilder.append(htmlText(tag.name));
              stringBuilder.append("  <span style=\"color: #7A7A7A;font-size: 13px;\">");
              stringBuilder.append(tag.newsCount);
              stringBuilder.append("</span></a ></li>");
          }
      }

      stringBuilder.append("</ul></div>");

      // The footer's detail link points to the article with this id, so that article gets the
      // footer without a link to itself.
      if (news.id == 17294){
          //投稿详情文章本身不再显示详情链接
          stringBuilder.append("<p><hr>投稿邮箱：tougao@news.example</p>");
      }else {
          stringBuilder.append("<p><hr>投稿邮箱：tougao@news.example &nbsp;&nbsp;<a href=\"https://www.news.example/index.php?m=news&a=content&id=17294\">(详情点击)</a></p>");
      }

        return stringBuilder.toString();
    }

    public String createAppNewsContent( ){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<h3 class=\"title\">");
        stringBuilder.append(htmlText(news.title));
        stringBuilder.append("</h3><span class=\"subtitle\">");
        String timer = news.getModelTimer();
        stringBuilder.append(timer);
        stringBuilder.append("&nbsp;");
        stringBuilder.append(htmlText(news.author));
        stringBuilder.append("</span>");

        stringBuilder.append(news.content);

        stringBuilder.append("<div class=\"tag-list\"><ul>");
        if (tags != null && !tags.isEmpty()){
            for (NameIDJson tag:tags){
                // Links here carry only the tag id, with no organisation id.
                stringBuilder.append("<li><a href= \"https://www.news.example/index.php?m=news&c=tag&tagid=");
                stringBuilder.append(tag.id);
                stringBuilder.append("\">#");
                stringBuilder.append(htmlText(tag.name));
                stringBuilder.append("  <span style=\"color: #7A7A7A;font-size: 13px;\">");
                stringBuilder.append(tag.newsCount);
                stringBuilder.append("</span></a ></li>");
            }
        }

        stringBuilder.append("</ul></div>");

        if (news.id == 17294){
            //投稿详情文章本身不再显示详情链接
            stringBuilder.append("<p><hr>投稿邮箱：tougao@news.example</p>");
        }else {
            stringBuilder.append("<p><hr>投稿邮箱：tougao@news.example &nbsp;&nbsp;<a href=\"https://www.news.example/index.php?m=news&a=content&id=17294\">(详情点击)</a></p>");
        }

        return stringBuilder.toString();
    }
}
