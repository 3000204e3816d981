/*
 * Mutable holder for the protocol header values of one request, all null until set.
 * XyHttpRunnable.getHttpHeader copies six of these fields into request headers and turns nulls
 * into empty strings. NetUtil sets ContentType and Accept, but they are not copied there.
 */
package com.xy.net;

public class HttpHeaderDto {

    /**
     * Fields are package-private, so code in the same package can read them without the accessors.
     */
    String model_flag = null;
    String protocol_version = null;
    String encrypt_type = null;
    /**
     * Integer rather than int, so an unset value stays null and is sent as an empty header.
     */
    Integer command_type = null;
    String x_up_calling_line_id = null;
    String ContentType = null;
    String Accept = null;
    /**
     * Has no accessor here; the compress_flag request header is set in XyHttpRunnable.postHttp
     * from the body size instead.
     */
    String compress_flag = null;
    String app_id = null;

    /**
     * @return the accept
     */
    public String getAccept() {
        return Accept;
    }

    /**
     * @param accept the accept to set
     */
    public void setAccept(String accept) {
        Accept = accept;
    }

    /**
     * @return the contentType
     */
    public String getContentType() {
        return ContentType;
    }

    /**
     * @param contentType the contentType to set
     */
    public void setContentType(String contentType) {
        ContentType = contentType;
    }

    public String getModel_flag() {
        return model_flag;
    }

    public void setModel_flag(String model_flag) {
        this.model_flag = model_flag;
    }

    public String getProtocol_version() {
        return protocol_version;
    }

    public void setProtocol_version(String protocol_version) {
        this.protocol_version = protocol_version;
    }

    public String getEncrypt_type() {
        return encrypt_type;
    }

    public void setEncrypt_type(String encrypt_type) {
        this.encrypt_type = encrypt_type;
    }

    public Integer getCommand_type() {
        return command_type;
    }

    public void setCommand_type(Integer command_type) {
        this.command_type = command_type;
    }

    public String getX_up_calling_line_id() {
        return x_up_calling_line_id;
    }

    public void setX_up_calling_line_id(String x_up_calling_line_id) {
        this.x_up_calling_line_id = x_up_calling_line_id;
    }


    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

}
