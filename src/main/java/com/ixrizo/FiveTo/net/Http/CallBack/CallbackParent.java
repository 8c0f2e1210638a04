/*
 * Holds the error codes and user-facing messages that HTTP callbacks report. Local failures use
 * negative int codes paired with Chinese message strings, while server failures use HTTP statuses
 * and the face service's error names. getFaceError builds a table that maps each server error name
 * to its status and a readable hint. Subclasses inherit a Handler, a ResponseCallback listener and
 * a Class object as shared state.
 */
package com.ixrizo.FiveTo.net.Http.CallBack;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装错误码
 */
public abstract class CallbackParent {

    //网络错误 connection error    没有获取预期结果
    public static final int NETWORK_ERROR = -1;
    //数据为空
    public static final String Empty = "数据为空";

    /**
     * These are JSON field names and an expected value for reading a response: "code" with the
     * value 0, and two alternative keys for the error text. They are final but not static, so they
     * are reached through a subclass instance.
     */
    protected final String RESULT_CODE = "code";
    protected final int RESULT_CODE_VALUE= 0;
    protected final String ERROR_MSG = "error_msg";
    protected final String ERROR_MESSAGE = "error_message";
    //json解析error
    public static final int JSON_ERROR = -2;
    //json数据为空
    public static final String JsonEmpty = "Json数据为空";
    //服务器地址为空
    public static final String EmptyAddress = "服务器地址为空";
    //未知错误
    public static final int OTHER_ERROR = -3;
    //其他错误
    public static final int Other_ERROR = -7;
    //超时错误
    public static final int TIMEOUT_ERROR = -4;
    /**
     * The local codes -1 to -7 are all distinct and negative, so none of them can collide with the
     * positive HTTP statuses declared below.
     */
    public static final int CODE_ERROR = -6;
    //网络错误
    public static final String NETWORK_MSG = "请检查网络";
    //解析失败
    public static final String JSON_MSG = "解析失败";
    /**
     * OTHER_MSG and TIMEOUT_MSG pair by name with OTHER_ERROR and TIMEOUT_ERROR. Compress_ERROR is
     * a message String, not an int code.
     */
    public static final String OTHER_MSG = "请求服务器失败";
    public static final String TIMEOUT_MSG = "请求服务器超时";
    public static final String Compress_ERROR = "图片压缩失败";
    //会话错误
    public static final int SESSION_ERROR = -5;
    //会话过期
    public static final String SESSION_INVALID = "登录已过期，或被多次登录";


    /**
     * These are the HTTP statuses that getFaceError keys its entries by. The table uses every one
     * of them except C503.
     */
    public static final int C400 = 400;
    public static final int C401 = 401;
    public static final int C403 = 403;
    public static final int C404 = 404;
    public static final int C412 = 412;
    public static final int C413 = 413;
    public static final int C500 = 500;
    public static final int C503 = 503;

    /**
     * InternalServerError holds the same value as C500, so a status compared against either
     * constant matches the same responses.
     */
    public static final int InternalServerError = 500;
    public static final String InternalServerErrorInfor = "服务器内部错误";

    /**
     * This is the Handler that subclasses can post listener calls through. A posted call runs on
     * the thread of that handler's Looper.
     */
    protected Handler mDeliveryHandler;

    /**
     * This is the receiver of the outcome: onSuccess with the result object, or the inherited
     * onFailure with an OkHttpException.
     */
    protected ResponseCallback mListener;

    protected Class<?> mClass;

    /**
     * Each constant holds the hint for the server error named in its trailing comment, and the
     * digits in the name give its HTTP status. getFaceError repeats these literals instead of
     * referencing the constants, so editing one copy leaves the other unchanged.
     */
    protected static final String m400FACESET_QUOTA_EXCEEDED = "FaceSet 数量达到上限，不能继续创建 FaceSet";//FACESET_QUOTA_EXCEEDED
    protected static final String m400FACESET_EXIST = "想要创建的 FaceSet 已经存在（当提供了一个当前存储空间内下已存在的 outer_id，且 force_merge 为0时）";//FACESET_EXIST
    protected static final String m400MISSING_ARGUMENTS = "缺少某个必选参数。";//MISSING_ARGUMENTS
    protected static final String m400BAD_ARGUMENTS = "某个参数解析出错（比如必须是数字，但是输入的是非数字字符串; 或者长度过长，etc.）";//BAD_ARGUMENTS
    protected static final String m400COEXISTENCE_ARGUMENTS = "同时传入了要求是二选一或多选一的参数。如有特殊说明则不返回此错误。";//COEXISTENCE_ARGUMENTS
    protected static final String m400FACESET_NOT_EMPTY = "FaceSet不为空，不能删除（设置check_empty=1时）";//FACESET_NOT_EMPTY
    protected static final String m400INVALID_FACE_TOKENS_SIZE = "face_tokens 数组长度不符合要求";//INVALID_FACE_TOKENS_SIZE
    protected static final String m400TOO_MANY_FACE_ATTRIBUTES = "图片中存在不止一张人脸。";//TOO_MANY_FACE_ATTRIBUTES
    protected static final String m400IMAGE_FILE_TOO_LARGE = "客户通过参数<param>上传的图片文件太大。本 API 要求图片文件大小不超过 2 MB";//IMAGE_FILE_TOO_LARGE
    protected static final String m400IMAGE_ERROR_UNSUPPORTED_FORMAT = "参数<param>对应的图像无法正确解析，有可能不是一个图像文件、或有数据破损、或图片文件格式不符合要求。";//IMAGE_ERROR_UNSUPPORTED_FORMAT
    protected static final String m400EMPTY_FACESET = "FaceSet 中没有 face_token";//EMPTY_FACESET
    protected static final String m400INVALID_FACE_TOKEN = "使用 face_token 作为参数时，所传的 face_token 不存在。";//INVALID_FACE_TOKEN
    protected static final String m400INVALID_IMAGE_SIZE = "客户上传的图像像素尺寸太大或太小，图片要求请参照本API描述。<param>对应图像太大的那个参数的名称";//INVALID_IMAGE_SIZE
    protected static final String m400INVALID_IMAGE_URL = "无法从指定的image_url下载图片，图片URL错误或者无效";//INVALID_IMAGE_URL
    protected static final String m400INVALID_FACESET_TOKEN = "使用 faceset_token 作为参数时，所传的 faceset_token 不存在";//INVALID_FACESET_TOKEN
    protected static final String m400INVALID_OUTER_ID = "使用 outer_id 作为参数时，所传的 outer_id 不存在";//INVALID_OUTER_ID
    protected static final String m401AUTHENTICATION_ERROR = "api_key和api_secret不匹配";//AUTHENTICATION_ERROR
    protected static final String m403AUTHORIZATION_ERROR_REASON = "api_key 没有调用本 API 的权限，具体原因为：用户自己禁止该 api_key 调用、管理员禁止该 api_key 调用、由于账户余额不足禁止调用。";//AUTHORIZATION_ERROR
    protected static final String m403CONCURRENCY_LIMIT_EXCEEDED = "并发数超过限制。";//CONCURRENCY_LIMIT_EXCEEDED
    protected static final String m403INSUFFICIENT_PERMISSION = "试用 API Key 无法使用 <param>对应的参数。请勿传入此参数。或者使用正式 API Key 调用。";//INSUFFICIENT_PERMISSION
    protected static final String m404API_NOT_FOUND = "所调用的 API 不存在。";//API_NOT_FOUND
    protected static final String m412IMAGE_DOWNLOAD_TIMEOUT = "下载图片超时";//IMAGE_DOWNLOAD_TIMEOUT
    /**
     * The text itself notes that this response body is plain text rather than JSON, so a JSON
     * parse of that body would fail.
     */
    protected static final String m413RequestEntityTooLarge = "客户发送的请求大小超过了2MB限制。该错误的返回格式为纯文本，不是json格式。。";//Request Entity Too Large
    /**
     * m500MISSING_ARGUMENTS and m503TASK_QUEUE_IS_FULL hold identical text, so the message alone
     * cannot tell these two statuses apart.
     */
    protected static final String m500MISSING_ARGUMENTS = "服务器内部错误，当此类错误发生时请再次请求，如果持续出现此类错误，请及时联系技术支持团队。";//INTERNAL_ERROR
    protected static final String m503TASK_QUEUE_IS_FULL = "服务器内部错误，当此类错误发生时请再次请求，如果持续出现此类错误，请及时联系技术支持团队。";//TASK_QUEUE_IS_FULL


    /**
     * Each call builds a new ArrayList, so a caller can modify the result without affecting any
     * other caller. Each entry is (server error name, HTTP status, hint). Many names share status
     * 400, so a lookup must match on the name. For example, "EMPTY_FACESET" gives status 400 with
     * the empty-FaceSet hint.
     */
    protected static List<CallbackParentError>  getFaceError() {
        List<CallbackParentError> errorList = new ArrayList<>();
        errorList.add(new CallbackParentError("INVALID_FACESET_TOKEN",C400,"使用 faceset_token 作为参数时，所传的 faceset_token 不存在"));
        errorList.add(new CallbackParentError("INVALID_FACE_TOKENS_SIZE",C400,"face_tokens 数组长度不符合要求"));
        errorList.add(new CallbackParentError("INVALID_OUTER_ID",C400,"使用 outer_id 作为参数时，所传的 outer_id 不存在"));
        errorList.add(new CallbackParentError("FACESET_NOT_EMPTY",C400,"FaceSet不为空，不能删除（设置check_empty=1时）"));
        errorList.add(new CallbackParentError("TOO_MANY_FACE_ATTRIBUTES",C400,"图片中存在不止一张人脸。"));
        errorList.add(new CallbackParentError("INVALID_FACE_TOKEN",C400,"使用 face_token 作为参数时，所传的 face_token 不存在。"));
        errorList.add(new CallbackParentError("IMAGE_FILE_TOO_LARGE",C400,"客户通过参数<param>上传的图片文件太大。本 API 要求图片文件大小不超过 2 MB"));
        errorList.add(new CallbackParentError("EMPTY_FACESET",C400,"FaceSet 中没有 face_token"));
        errorList.add(new CallbackParentError("IMAGE_ERROR_UNSUPPORTED_FORMAT",C400,"参数<param>对应的图像无法正确解析，有可能不是一个图像文件、或有数据破损、或图片文件格式不符合要求。"));
        errorList.add(new CallbackParentError("INVALID_IMAGE_SIZE",C400,"客户上传的图像像素尺寸太大或太小，图片要求请参照本API描述。<param>对应图像太大的那个参数的名称"));
        errorList.add(new CallbackParentError("INVALID_IMAGE_URL",C400,"无法从指定的image_url下载图片，图片URL错误或者无效"));
        errorList.add(new CallbackParentError("IMAGE_FILE_TOO_LARGE",C400,"客户通过参数<param>上传的图片文件太大。本 API 要求图片文件大小不超过 2 MB"));
        errorList.add(new CallbackParentError("FACESET_EXIST",C400,"想要创建的 FaceSet 已经存在（当提供了一个当前存储空间内下已存在的 outer_id，且 force_merge 为0时）"));
        errorList.add(new CallbackParentError("FACESET_QUOTA_EXCEEDED",C400,"FaceSet 数量达到上限，不能继续创建 FaceSet"));
        errorList.add(new CallbackParentError("MISSING_ARGUMENTS",C400,"缺少某个必选参数。"));
        errorList.add(new CallbackParentError("BAD_ARGUMENTS",C400,"某个参数解析出错（比如必须是数字，但是输入的是非数字字符串; 或者长度过长，etc.）"));
        errorList.add(new CallbackParentError("COEXISTENCE_ARGUMENTS",C400,"同时传入了要求是二选一或多选一的参数。如有特殊说明则不返回此错误。"));
        // From here on the entries carry statuses other than 400, listed in ascending order: 401,
        // 403, 404, 412, 413 and then 500.
        errorList.add(new CallbackParentError("AUTHENTICATION_ERROR",C401,"api_key和api_secret不匹配"));
        errorList.add(new CallbackParentError("AUTHORIZATION_ERROR",C403,"api_key 没有调用本 API 的权限，具体原因为：用户自己禁止该 api_key 调用、管理员禁止该 api_key 调用、由于账户余额不足禁止调用。"));
        errorList.add(new CallbackParentError("CONCURRENCY_LIMIT_EXCEEDED",C403,"并发数超过限制。"));
        errorList.add(new CallbackParentError("INSUFFICIENT_PERMISSION",C403,"试用 API Key 无法使用 <param>对应的参数。请勿传入此参数。或者使用正式 API Key 调用。"));
        errorList.add(new CallbackParentError("API_NOT_FOUND",C404,"所调用的 API 不存在。"));
        errorList.add(new CallbackParentError("IMAGE_DOWNLOAD_TIMEOUT",C412,"下载图片超时"));
        // This name is an HTTP reason phrase with spaces, not an upper-case identifier like the
        // others, so a lookup must compare it verbatim.
        errorList.add(new CallbackParentError("Request Entity Too Large",C413,"客户发送的请求大小超过了2MB限制。该错误的返回格式为纯文本，不是json格式。。"));
        errorList.add(new CallbackParentError("INTERNAL_ERROR",C500,"服务器内部错误，当此类错误发生时请再次请求，如果持续出现此类错误，请及时联系技术支持团队。"));
        return errorList;
    }
}
