package org.teltabex.easter.api.model.request;

/**
 *
 * 所有要提交请求参数实体，都要继承这个类
 */
public class PostModel {
}
