-- Schema of the service database: the tables the entities map, then the link and
-- lookup tables that only the native SQL names. Load into an empty database.

CREATE TABLE authority (
    authority_id integer not null auto_increment,
    authority_brand integer,
    authority_name varchar(255),
    authority_type integer,
    authority_word varchar(255),
    primary key (authority_id)
);

CREATE TABLE classtime (
    classtime_id integer not null auto_increment,
    classtime_end varchar(255),
    classtime_start varchar(255),
    classtime_section integer,
    week_id integer,
    classtime_ploy integer,
    primary key (classtime_id)
);

CREATE TABLE classtime_ploy (
    ploy_id integer not null auto_increment,
    ploy_name varchar(255),
    primary key (ploy_id)
);

CREATE TABLE command (
    cmd_id integer not null auto_increment,
    cmd_default integer,
    cmd_flag varchar(255),
    cmd_group varchar(50),
    cmd_hex varchar(255),
    cmd_image varchar(255),
    cmd_name varchar(50),
    primary key (cmd_id)
);

CREATE TABLE command_code (
    code_id integer not null auto_increment,
    code_code varchar(255),
    code_flag varchar(255),
    code_group varchar(255),
    code_instruction varchar(255),
    code_name varchar(255),
    code_remark varchar(255),
    code_type varchar(255),
    dspec_id integer,
    primary key (code_id)
);

CREATE TABLE curriculum (
    cur_id integer not null auto_increment,
    cur_class varchar(255),
    cur_date datetime,
    cur_host integer,
    cur_section integer,
    cur_subject varchar(255),
    cur_teacher varchar(255),
    cur_unit varchar(255),
    cur_week integer,
    primary key (cur_id)
);

CREATE TABLE device_log (
    log_id integer not null auto_increment,
    log_content varchar(255),
    log_ip varchar(255),
    log_time datetime,
    log_type varchar(255),
    primary key (log_id)
);

CREATE TABLE device_log_type (
    logtype_id integer not null auto_increment,
    logtype_key varchar(255),
    logtype_name varchar(255),
    primary key (logtype_id)
);

CREATE TABLE device_use (
    use_id integer not null auto_increment,
    host_id integer,
    use_time datetime,
    primary key (use_id)
);

CREATE TABLE dmode (
    dmode_id integer not null auto_increment,
    dmode_desc varchar(255),
    dmode_name varchar(255),
    primary key (dmode_id)
);

CREATE TABLE dspecification (
    dspec_id integer not null auto_increment,
    connect_param varchar(255),
    dspec_name varchar(255),
    record_type integer,
    dtype_id integer,
    primary key (dspec_id)
);

CREATE TABLE dtype (
    dtype_id integer not null auto_increment,
    dtype_desc varchar(255),
    dtype_name varchar(50),
    primary key (dtype_id)
);

CREATE TABLE eventfield (
    field_id integer not null auto_increment,
    field_belong varchar(255),
    field_name varchar(255),
    primary key (field_id)
);

CREATE TABLE ftpsetting (
    id integer not null auto_increment,
    ftp_addr varchar(255),
    ftp_pass varchar(255),
    ftp_port integer,
    ftp_remark varchar(255),
    ftp_user varchar(255),
    primary key (id)
);

CREATE TABLE host (
    host_id integer not null auto_increment,
    host_desc varchar(255),
    host_ipaddr varchar(255),
    host_name varchar(255),
    host_password varchar(255),
    host_serialno varchar(255),
    host_username varchar(255),
    dspec_id integer,
    primary key (host_id)
);

CREATE TABLE hostevent (
    he_id integer not null auto_increment,
    he_desc varchar(255),
    he_name varchar(255),
    primary key (he_id)
);

CREATE TABLE hostgroup (
    group_id integer not null auto_increment,
    group_name varchar(255),
    group_show integer,
    primary key (group_id)
);

CREATE TABLE initialization (
    ini_id integer not null auto_increment,
    ini_type varchar(255),
    ini_value varchar(255),
    primary key (ini_id)
);

CREATE TABLE liveplan (
    liveplan_id integer not null auto_increment,
    liveplan_autoclose tinyint,
    liveplan_channel varchar(255),
    liveplan_date datetime,
    liveplan_ext varchar(255),
    liveplan_flag integer,
    liveplan_host integer,
    liveplan_roomid varchar(255),
    liveplan_section integer,
    liveplan_sessionid varchar(255),
    liveplan_week tinyint,
    primary key (liveplan_id)
);

CREATE TABLE monitor (
    m_id integer not null auto_increment,
    m_createtime datetime,
    m_devicename varchar(255),
    m_mac varchar(255),
    m_softname varchar(255),
    m_usetime integer,
    primary key (m_id)
);

CREATE TABLE news (
    n_id integer not null auto_increment,
    n_begintime datetime,
    n_cont varchar(255),
    n_devicetype varchar(255),
    n_endtime datetime,
    n_finish varchar(255),
    n_font varchar(255),
    n_fontcolor varchar(255),
    n_fontsize varchar(255),
    n_loop varchar(255),
    n_month integer,
    n_showtype varchar(255),
    n_start varchar(255),
    n_status integer,
    n_timeline datetime,
    n_type integer,
    n_week integer,
    uid integer,
    username varchar(255),
    primary key (n_id)
);

CREATE TABLE policy (
    p_id integer not null auto_increment,
    p_createtime datetime,
    p_date integer,
    p_devicetype varchar(255),
    p_loop integer,
    p_looptype varchar(255),
    p_singletime datetime,
    p_time varchar(255),
    p_type integer,
    p_uid integer,
    p_username varchar(255),
    p_week integer,
    primary key (p_id)
);

CREATE TABLE programme (
    p_id integer not null auto_increment,
    p_createtime datetime,
    p_date integer,
    p_loop integer,
    p_looptype varchar(255),
    p_singletime datetime,
    p_singnal varchar(255),
    p_time varchar(255),
    p_type varchar(255),
    p_uid integer,
    p_username varchar(255),
    p_week integer,
    primary key (p_id)
);

CREATE TABLE record_name_setting (
    id integer not null auto_increment,
    adpter_product_type bit,
    adpter_room_type bit,
    product_type_name bit,
    primary key (id)
);

CREATE TABLE resource (
    res_id integer not null auto_increment,
    host_ip varchar(255),
    host_name varchar(255),
    res_class varchar(255),
    res_course varchar(255),
    res_downloads integer,
    res_grade varchar(255),
    res_name varchar(255),
    res_path varchar(255),
    res_resolution varchar(255),
    res_school varchar(255),
    res_size varchar(255),
    res_speaker varchar(255),
    res_status integer,
    res_subject varchar(255),
    res_thumb varchar(255),
    res_title varchar(255),
    res_updatetime datetime,
    res_visits integer,
    primary key (res_id)
);

CREATE TABLE ringbell (
    r_id integer not null auto_increment,
    r_createtime datetime,
    r_date integer,
    r_loop integer,
    r_looptype varchar(255),
    r_singletime datetime,
    r_time varchar(255),
    r_type varchar(255),
    r_uid integer,
    r_username varchar(255),
    r_week integer,
    primary key (r_id)
);

CREATE TABLE setting (
    id integer not null auto_increment,
    setting_name varchar(255),
    setting_value varchar(255),
    primary key (id)
);

CREATE TABLE setting_logo (
    logo_id integer not null auto_increment,
    logo_name varchar(255),
    logo_site varchar(255),
    logo_using integer,
    primary key (logo_id)
);

CREATE TABLE setting_nas (
    nas_id integer not null auto_increment,
    nas_password varchar(255),
    nas_rootpath varchar(255),
    nas_username varchar(255),
    primary key (nas_id)
);

CREATE TABLE signalplan (
    s_id integer not null auto_increment,
    s_signal varchar(255),
    s_signal_code varchar(255),
    s_createtime datetime,
    s_date integer,
    s_loop integer,
    s_looptype varchar(255),
    s_singletime datetime,
    s_time varchar(255),
    s_type varchar(255),
    s_uid integer,
    s_username varchar(255),
    s_week integer,
    primary key (s_id)
);

CREATE TABLE spec2command (
    t2c_id integer not null auto_increment,
    cmd_flag varchar(2),
    cmd_param varchar(255),
    cmd_return varchar(255),
    cmd_word varchar(255),
    cmd_id integer,
    dspec_id integer,
    primary key (t2c_id)
);

CREATE TABLE t_resource (
    id integer not null auto_increment,
    creator varchar(255),
    duration integer,
    length integer,
    width integer,
    primary key (id)
);

CREATE TABLE t_resource_catalog (
    id integer not null auto_increment,
    delFlag integer,
    fid integer,
    format varchar(255),
    md5 varchar(255),
    name varchar(255),
    resourceIndex_id integer,
    status integer,
    type integer,
    virtual varchar(255),
    primary key (id)
);

CREATE TABLE t_resource_index (
    id integer not null auto_increment,
    resouceStatus_id integer,
    resource_id integer,
    t_md5 varchar(255),
    t_name varchar(255),
    t_path varchar(255),
    primary key (id)
);

CREATE TABLE t_resource_status (
    id integer not null auto_increment,
    uploadstatus integer,
    uploadtime datetime,
    primary key (id)
);

CREATE TABLE temporaryplan (
    temp_id integer not null auto_increment,
    temp_name varchar(255),
    temp_time datetime,
    primary key (temp_id)
);

CREATE TABLE timeplan (
    timeplan_id integer not null auto_increment,
    host_id integer,
    section_id integer,
    timeplan_autooff tinyint,
    timeplan_date datetime,
    timeplan_turnoff tinyint,
    timeplan_turnon tinyint,
    timeplan_week tinyint,
    primary key (timeplan_id)
);

CREATE TABLE touchscreen (
    t_id integer not null auto_increment,
    t_createtime datetime,
    t_devicetype varchar(255),
    t_looptype varchar(255),
    t_singletime datetime,
    t_date integer,
    t_loop integer,
    t_time varchar(255),
    t_uid integer,
    t_uname varchar(255),
    t_week integer,
    t_type integer,
    primary key (t_id)
);

CREATE TABLE user (
    user_id integer not null auto_increment,
    school_name varchar(255),
    user_name varchar(255),
    user_password varchar(255),
    user_token varchar(255),
    user_type integer,
    primary key (user_id)
);

CREATE TABLE video (
    video_id integer not null auto_increment,
    video_downloads integer,
    video_name varchar(255),
    video_path varchar(255),
    video_size varchar(255),
    video_status integer,
    video_thumb varchar(255),
    video_time datetime,
    video_upload integer,
    video_url varchar(255),
    video_visits integer,
    res_id integer,
    primary key (video_id)
);

CREATE TABLE group2host (
    group_id integer,
    host_id integer
);

CREATE TABLE group2user (
    group_id integer,
    user_id integer
);

CREATE TABLE classtimeploy2group (
    id integer not null auto_increment,
    ploy_id integer,
    group_id integer,
    primary key (id)
);

CREATE TABLE nas2host (
    host_id integer,
    nas_id integer
);

-- The file server of each host: the setting_nas row that nas2host links to it.
CREATE VIEW nas AS
    SELECT s.nas_id, n2h.host_id, s.nas_rootpath, CAST(NULL AS CHAR(255)) AS nas_filepath,
           s.nas_username, s.nas_password
    FROM nas2host n2h JOIN setting_nas s ON s.nas_id = n2h.nas_id;

CREATE TABLE host2news (
    host_id integer,
    n_id integer,
    host_name varchar(255),
    status integer
);

CREATE TABLE signalplan2host (
    s_id integer,
    h_id integer,
    h_name varchar(255)
);

CREATE TABLE temp2host (
    temp_id integer,
    host_id integer
);

CREATE TABLE device (
    host_id integer
);

CREATE TABLE logtype (
    log_type varchar(50),
    log_name varchar(255)
);

CREATE TABLE ad_user2device (
    user_id integer,
    device_id integer
);

CREATE TABLE ad_area2device (
    area_id integer,
    device_id integer
);

CREATE TABLE ad_area (
    area_id integer not null auto_increment,
    area_name varchar(255),
    type_id integer,
    primary key (area_id)
);

CREATE TABLE device_host (
    host_id integer,
    host_ipaddr varchar(255),
    dspec_id integer,
    isTour integer
);

CREATE TABLE policy_host (
    p_id integer,
    h_id integer,
    h_name varchar(255)
);

CREATE TABLE programme_host (
    p_id integer,
    h_id integer,
    h_name varchar(255)
);

CREATE TABLE touchscreen_host (
    t_id integer,
    h_id integer,
    t_index varchar(255)
);

CREATE TABLE device_config (
    config_id integer not null auto_increment,
    config_name varchar(255),
    config_value varchar(255),
    config_change varchar(255),
    primary key (config_id)
);

CREATE TABLE layout_window (
    window_id integer not null auto_increment,
    window_name varchar(255),
    window_value varchar(255),
    primary key (window_id)
);

CREATE TABLE role (
    role_id integer not null auto_increment,
    role_name varchar(255),
    primary key (role_id)
);

CREATE TABLE user2role (
    user_id integer,
    role_id integer
);

CREATE TABLE role2authority (
    role_id integer,
    authority_id integer
);

CREATE TABLE user2res (
    user_id integer
);
