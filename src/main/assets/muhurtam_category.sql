INSERT INTO muhurtam_category(id,category,summary,lang) VALUES (1,'திருமணம், நிச்சயதார்த்தம்','{"gunam":"சுப காரியங்களுக்கு ஏற்றது","time":"காலை 06.00 - 07.30"}','ta');
INSERT INTO muhurtam_category(id,category,summary,lang) VALUES (2,'புதுமனை புகுவிழா','{"gunam":"வீடு தொடர்பான செயல்களுக்கு ஏற்றது","time":"காலை 07.30 - 09.00"}','ta');
INSERT INTO muhurtam_category(id,category,summary,lang) VALUES (3,'வியாபாரத் தொடக்கம்','{"gunam":"புதிய முயற்சிகளுக்கு ஏற்றது","time":"காலை 09.00 - 10.30"}','ta');
INSERT INTO muhurtam_category(id,category,summary,lang) VALUES (4,'வாகனம் வாங்குதல்','{"gunam":"பயணம் தொடர்பான செயல்களுக்கு ஏற்றது","time":"மாலை 04.30 - 06.00"}','ta');
INSERT INTO muhurtam_category(id,category,summary,lang) VALUES (5,'கல்வி தொடக்கம்','{"gunam":"அறிவு சார்ந்த செயல்களுக்கு ஏற்றது","time":"காலை 10.30 - 12.00"}','ta');
