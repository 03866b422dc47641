package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.gson;

// Body of the TransferMedia call: which media goes to which user.
public class gson_TransferMediaOption {
    public TransferOption TransferOption = new TransferOption();

    public static class TransferOption {
        public String mediaId;
        public String destId;
    }
}
