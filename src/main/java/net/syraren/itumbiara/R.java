package net.syraren.itumbiara;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int button_disabled=0x7f020000;
        public static final int syraren_logo_full=0x7f020001;
        public static final int syraren_typo_full=0x7f020002;
        public static final int empresa_list_item_on=0x7f020003;
        public static final int empresa_list_item_pressed=0x7f020004;
        public static final int empresa_list_item_selector=0x7f020005;
        public static final int facebook_button_on=0x7f020006;
        public static final int facebook_button_pressed=0x7f020007;
        public static final int facebook_button_selector=0x7f020008;
        public static final int ic_btn_facebook=0x7f020009;
        public static final int ic_btn_mail=0x7f02000a;
        public static final int ic_btn_phone=0x7f02000b;
        public static final int ic_btn_web=0x7f02000c;
        public static final int ic_launcher=0x7f02000d;
        public static final int ic_open_click=0x7f02000e;
        public static final int mail_button_on=0x7f02000f;
        public static final int mail_button_pressed=0x7f020010;
        public static final int mail_button_selector=0x7f020011;
        public static final int phone_button_on=0x7f020012;
        public static final int phone_button_pressed=0x7f020013;
        public static final int phone_button_selector=0x7f020014;
        public static final int web_button_on=0x7f020015;
        public static final int web_button_pressed=0x7f020016;
        public static final int web_button_selector=0x7f020017;
    }
    public static final class layout {
        public static final int activity_load=0x7f030000;
        public static final int cidade_list_activity=0x7f030001;
        public static final int cidade_list_item=0x7f030002;
        public static final int empresa_activity=0x7f030003;
        public static final int empresa_click_list_item=0x7f030004;
        public static final int empresa_list_activity=0x7f030005;
        public static final int empresa_list_item=0x7f030006;
    }
    public static final class string {
        public static final int EmpresaNome=0x7f050010;
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int cidade=0x7f050004;
        public static final int description=0x7f050009;
        public static final int email=0x7f05000c;
        public static final int email_icon=0x7f05000b;
        public static final int empresa=0x7f050007;
        public static final int estado=0x7f050005;
        public static final int hello_world=0x7f050002;
        public static final int info_logo=0x7f05000f;
        public static final int logo=0x7f050003;
        public static final int phone_icon=0x7f05000a;
        public static final int search=0x7f050008;
        public static final int site=0x7f05000e;
        public static final int site_icon=0x7f05000d;
        public static final int telefone=0x7f050006;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class id {
        public static final int bottomBar=0x7f07000f;
        public static final int button_facebook=0x7f070005;
        public static final int button_mail=0x7f070004;
        public static final int button_phone=0x7f070003;
        public static final int button_web=0x7f070006;
        public static final int chosenCity=0x7f07000b;
        public static final int cidade_name=0x7f070001;
        public static final int empresa_click=0x7f070008;
        public static final int empresa_list_item=0x7f070011;
        public static final int empresa_nome=0x7f070002;
        public static final int empresa_telefone=0x7f070007;
        public static final int facebook_button=0x7f070012;
        public static final int imageView=0x7f07000a;
        public static final int imageView1=0x7f070000;
        public static final int info_logo=0x7f070009;
        public static final int mail_button=0x7f070013;
        public static final int not_empresa_click=0x7f070010;
        public static final int phone_button=0x7f070014;
        public static final int searchButton=0x7f07000c;
        public static final int search_box=0x7f07000e;
        public static final int settingsButton=0x7f07000d;
        public static final int web_button=0x7f070015;
    }
    public static final class style {
        public static final int empresaListItem=0x7f060004;
        public static final int facebookButton=0x7f060002;
        public static final int mailButton=0x7f060001;
        public static final int NoTitleBar=0x7f060005;
        public static final int phoneButton=0x7f060000;
        public static final int webButton=0x7f060003;
    }
}
